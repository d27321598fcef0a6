/*
 * Shows an image form field as a title, an optional 150 by 150 preview and one button, and lets
 * the user attach a photo from the camera or the gallery. A click with no file opens an options
 * dialog whose listener calls the permission checks, which start the camera or gallery intent
 * through the host fragment. The field is then flagged as checked, so the next bind can take over
 * the file the fragment holds as picked. A click while a file is attached clears it. After each
 * bind the field's value is "void" if its file decodes as an image, and "" otherwise.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.adapter.FormAdapter;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.io.File;
import java.io.IOException;

public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ApptitanTextView title;
    private ApptitanImageView imageView;
    private ApptitanButtonFlat button;
    private FormField item;
    private FormFragment host;
    private ApptitanApplication app = ApptitanApplication.getInstance();
    private FormAdapter adapter;


    public ImageHolder(LinearLayout view) {
        super(view);
        title = view.findViewById(R.id.form_item_title);
        imageView = view.findViewById(R.id.form_item_image_preview);
        button = view.findViewById(R.id.form_item_element);
    }

    /**
     * Must run before any click, since onClick and both launchers use the item, host and adapter
     * stored here.
     */
    public void bind(FormField field, FormFragment f, FormAdapter a) {
        item = field;
        host = f;
        adapter = a;
        String title_holder = item.getLabel();
        if (item.isRequired()) {
            title_holder = item.getLabel() + " *";
        }
        title.setString(title_holder);

        // take over a file picked in the fragment for the field that started the pick
        if (host.getPickedFile() != null && item.getFile() == null && item.isChecked()) {
            item.setFile(host.getPickedFile());
            item.setValue("void");
            host.setPickedFile(null);
            item.setChecked(false);
        } else {
            item.setValue("");
            // A pick this field started and that was cancelled gives it nothing later.
            item.setChecked(false);
        }

        if (item.getFile() != null) {
            // A file that is missing, empty or not an image decodes to null and falls to the else
            // branch, which leaves the field with value "" although its file stays set.
            Bitmap bmp = BitmapFactory.decodeFile(item.getFile().getAbsolutePath());
            if (bmp != null) {
                // The image is scaled to exactly 150 by 150 with no filtering and no regard for
                // aspect ratio, so a 3000 by 2000 photo is squeezed to a square.
                imageView.getImageView().setImageBitmap(Bitmap.createScaledBitmap(bmp, 150, 150, false));
                button.setText(app.getResources().getString(R.string.form_module_change_image));
                imageView.setVisibility(View.VISIBLE);
                item.setValue("void");
            } else {
                imageView.setVisibility(View.GONE);
                button.setText(app.getResources().getString(R.string.form_module_chose_image));
                item.setValue("");
            }
        } else {
            imageView.setVisibility(View.GONE);
            item.setValue("");
            button.setText(app.getResources().getString(R.string.form_module_chose_image));
        }

        // The holder handles its own button clicks, and the listener is set again on each bind.
        button.setOnClickListener(this);

    }

    public void showImageOptions(FormField item) {

        // The dialog is built on the current activity, and its entries come from the array
        // resource in the order that ImageOptionListener's indices expect.
        AlertDialog opt = new AlertDialog.Builder(app.getCurrentActivity())
                .setTitle(item.getLabel())
                .setItems(R.array.form_module_media_image_options_array, new ImageOptionListener(this))
                .setNegativeButton(R.string.previewscanner_alertdialog_scanitem_options_abort, new ImageCancelListener(this))
                .create();
        opt.show();
    }

    private void launchCamera() {

        // Photos go to a folder under public external storage, which is created if it is missing;
        // the result of mkdirs is not checked.
        final File sdCard = Environment.getExternalStoragePublicDirectory("LunaFileCache");
        final String dir = sdCard + "/appTITANImages/";
        new File(dir).mkdirs();
        // The file name is the current clock time in milliseconds followed by ".jpg".
        final String fileName = System.currentTimeMillis() + ".jpg";
        final String path = dir + fileName;

        final boolean hasCams = app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        // On a device without a camera only a toast is shown, and the field and its file are left
        // as they were.
        if (!hasCams) {
            Toast.makeText(app.getCurrentActivity(), "This device does not have a camera.",
                    Toast.LENGTH_SHORT).show();
        } else {
            final File outputFile = new File(path);
            // A failed create is swallowed, and the intent is still sent with the same path.
            try {
                outputFile.createNewFile();
            } catch (final IOException e) {

            }
            final Uri capturedImageUri = Uri.fromFile(outputFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            // 11111: request code for the camera result
            host.startActivityForResult(intent, 11111);
            // The file and the value "void" are set right away, before any capture result arrives.
            // The adapter refresh rebinds the row, and bind keeps "void" only if the file then
            // decodes.
            item.setFile(outputFile);
            item.setValue("void");
            adapter.notifyDataSetChanged();
        }

    }

    private void launchGallery() {

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        // 22222: request code for the gallery result
        host.startActivityForResult(i, 22222);
    }

    @Override
    public void onClick(View view) {
        // While a file is attached, the button removes it: the file goes to null, the value to "",
        // and the refresh shows the choose-image text again.
        if (this.item.getFile() == null) {
            showImageOptions(this.item);

        } else {
            this.item.setFile(null);
            this.item.setValue("");
            adapter.notifyDataSetChanged();
            item.setChecked(false);
        }
    }

    private void startCamera() {
        launchCamera();
        // The flag is set after the intent is sent; it marks this field as the one whose next bind
        // takes over the host's picked file.
        item.setChecked(true);
    }

    final void ensureCameraPermission() {

        // Before Android 6 permissions are granted at install time, so the camera starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCamera();
            return;
        }
        // When the permission is not granted, both branches send the request to the host with code
        // 3, and the camera is not started here.
        if (app.getCurrentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due a toast is shown and the permission is asked for again.
            if (host.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Toast.makeText(app.getCurrentActivity(), app.getCurrentActivity().getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                host.requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            } else {
                host.requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
                Log.d("MediaViewHolder", "");
            }

        } else {
            startCamera();
        }
    }

    private void startGallery() {
        launchGallery();
        item.setChecked(true);
    }

    /**
     * Follows the same flow as ensureCameraPermission, but for write storage with request code 4,
     * and it ends in the gallery pick.
     */
    final void ensureStoragePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startGallery();
            return;
        }

        if (app.getCurrentActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (host.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(app.getCurrentActivity(), host.getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                host.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            } else {
                host.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }

        } else {
            startGallery();
        }
    }
}
