package de.zalvelin.admin.j5vosn.chat.history;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment to display and process a form module
 */
public class NewMessageFragment extends Fragment {

    /**
     * The module description
     */
    private JSONObject itemJson;
    /**
     * The module title
     */
    String title;

    /**
     * The scrollview serving as container
     */
    private ScrollView scrollView;

    /**
     * TextView to display the header text
     */
    private ApptitanTextView headerText;

    /**
     * Editable field to display the default text
     */
    private EditText messageField;

    /**
     * ImageView to display the preview of the chosen image
     */
    ImageView previewImage;

    /**
     * Separator lines
     */
    private LinearLayout separator1;
    private LinearLayout separator2;


    /**
     * Buttons to add media and to send the form
     */
    ApptitanButtonFlat mediaButton;
    private ApptitanButtonFlat sendButton;

    /**
     * The parameter JSON from the module description
     */
    private JSONObject formParams;

    ApptitanApplication app;

    /**
     * The module uuid
     */
    String uuid;
    /**
     * The default text
     */
    String defaultText;

    /**
     * Number used as the file name of camera images
     */
    private static int imageCounter = 0;

    /**
     * Holds the current media file reference
     */
    File mediaFile = null;

    /**
     * Creates a new instance of the fragment
     *
     * @param fragTitle the fragment title
     * @param itemJsonObject the module description JSON object
     * @return the fragment instance
     */
    public static NewMessageFragment newInstance(String fragTitle, JSONObject itemJsonObject){
        // Arguments go through a Bundle so they survive the fragment being recreated; the JSON is
        // stored as a string because a Bundle cannot hold a JSONObject.
        NewMessageFragment f = new NewMessageFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", fragTitle);
        args.putString("itemJsonObject", itemJsonObject.toString());
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String jstr;
        // Without arguments itemJson stays null, and onCreateView would then throw when it reads
        // the parameters.
        if(getArguments() != null){
            jstr = getArguments().getString("itemJsonObject");


            // On malformed JSON the error is only logged and itemJson keeps its previous value,
            // which is null on first creation.
            try {
                itemJson = new JSONObject(jstr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            title = getArguments().getString("fragTitle");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the xml layout file
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_module_chat_new_message, container, false);

        // get a reference to the application context
        app = ApptitanApplication.getInstance();

        // display LoadingIndicator
        LoadingIndicator.show(getActivity());

        //Get the main parameters (inputs and default values) of the module from the JSON object
        formParams = itemJson.optJSONObject("parameter");

        //Initialize the views and form inputs
        initViews();

        //populate the inputs in the form
        populateForm();

        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * retrieves references to the ui elements
     */
    private void initViews(){
        headerText = scrollView.findViewById(R.id.chat_module_form_header_text_view);
        messageField = scrollView.findViewById(R.id.chat_module_form_field);
        previewImage = scrollView.findViewById(R.id.chat_module_preview_image_view);
        separator1 = scrollView.findViewById(R.id.chat_seperator_1);
        separator2 = scrollView.findViewById(R.id.chat_seperator_2);
        mediaButton = scrollView.findViewById(R.id.chat_module_image_button);
        sendButton = scrollView.findViewById(R.id.chat_module_send_form_button);
    }

    /**
     * populates the form fields with the correct inputs and default values
     */
    private void populateForm(){
        // When the description has no "parameter" object, the views keep their layout defaults and
        // no click listeners are attached.
        if(formParams != null){
            /**
             * header text
             */
            String headerT = formParams.optString("extended_form_header_text");
            headerText.setString(headerT);

            /**
             * the editable text field
             */
            if(formParams.optBoolean("extended_form_disable_message")){
                messageField.setVisibility(View.GONE);
            }else{
                messageField.setVisibility(View.VISIBLE);
            }
            // set the default text
            defaultText = formParams.optString("default_form_text");
            // optString returns an empty string for a missing key, and the length used for the
            // cursor position needs a non-null value.
            if(!app.isNotEmpty(defaultText)){
                defaultText = "";
            }
            messageField.setText(defaultText);
            messageField.requestFocus();
            // Places the cursor after the default text, for example at index 5 for "Hello".
            messageField.setSelection(defaultText.length());
            messageField.addTextChangedListener(new MessageTextWatcher(NewMessageFragment.this));

            // style the separator layouts
            int c = app.getStyleHandler().getHighlightColor();
            separator1.setBackgroundColor(c);
            separator2.setBackgroundColor(c);

            /**
             * the add image button
             */
            //get the button title
            String addButtonTitle = formParams.optString("media_button_text");
            if(!app.isNotEmpty(addButtonTitle)){
                addButtonTitle = app.getResources().getString(R.string.chat_module_new_message_media_add_default_title);
            }
            //set the button title
            mediaButton.setCapsText(addButtonTitle);
            //set on click listener to add an image
            mediaButton.setOnClickListener(new MediaButtonListener(this, addButtonTitle));

            /**
             * the send button
             */
            //get the send  button title
            String sendButtonTitle = formParams.optString("submit_button_text");
            if(!app.isNotEmpty(sendButtonTitle)){
                sendButtonTitle = app.getResources().getString(R.string.chat_module_new_message_send_default_title);
            }
            //set the button title
            sendButton.setCapsText(sendButtonTitle);
            sendButton.setOnClickListener(new SendButtonListener(this));

            /**
             * set the uuid
             */
            uuid = formParams.optString("uuid");

            /**
             * reset the preview image and the media file holder
             */
            mediaFile = null;
            previewImage.setImageBitmap(null);

            /**
             * check if the media is enabled or disabled
             */
            if(!formParams.optBoolean("enable_media")){
                mediaButton.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);
                separator2.setVisibility(View.GONE);
            }
        }
        LoadingIndicator.hide();
    }

    /**
     * creates a file to use with the camera and starts the camera intent
     */
    private void launchCamera(){
        File photo;
        // path to save the image
        String imagePath = Environment.getExternalStoragePublicDirectory("LunaFileCache")+"/appTITANImages/";
        //create the path
        File dir = new File(imagePath);
        dir.mkdirs();

        //append the file name
        imagePath += imageCounter+".jpg";

        //detect if the camera is available and display a message to the user if it is not available
        if(!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            Toast.makeText(getActivity(), "This device does not have a camera.",Toast.LENGTH_SHORT).show();
        }else{
            photo = new File(imagePath);
            // If the file cannot be created, for example without the storage permission, the user is
            // told, the camera is not launched and mediaFile stays unchanged.
            try {
                photo.createNewFile();
            } catch (IOException e) {
                Toast.makeText(getActivity(),getString(R.string.apptitan_no_permission),Toast.LENGTH_SHORT).show();
                return;
            }
            //prepare the intent
            Uri photoUri = Uri.fromFile(photo);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            //fire the intent and set the request code to 33333
            startActivityForResult(cameraIntent, 33333);
            // set the media file reference
            mediaFile = photo;
        }
    }

    /**
     * launches the gallery intent to pick an image file
     */
    private void pickImage(){
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Request code 44444 marks a gallery result in onActivityResult; 33333 marks a camera
        // result.
        startActivityForResult(pickIntent, 44444);
    }

    /**
     * called when the camera or gallery intent returns, handles the image file and displays a preview
     * @param requestCode the code provided to the intent
     * @param resultCode the result code of the user interaction with the intent
     * @param data the returned intent, holding the URI of the picked image for the gallery
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are not checked by request code; they are handled by the mediaFile branch
        // below.
        if(requestCode == 44444 && resultCode == Activity.RESULT_OK){
            // retrieve the file path of the picked image
            String picturePath = "";
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The picked URI is resolved to a file path through the DATA column, and the path
            // stays empty when the query returns no cursor.
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picturePath = cursor.getString(columnIndex);
            }

            if(app.isNotEmpty(picturePath)){
                mediaFile = new File(picturePath);
            }
        }
        // Handles both sources once they return an image: it re-encodes the file as a JPEG at
        // quality 50 and shows a 300x300 preview. A picked image stays as it is; its JPEG goes to
        // the app's cache.
        if(mediaFile!=null && resultCode == Activity.RESULT_OK){

            Bitmap fullBmp = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
            if(fullBmp != null){
                try {
                    if(requestCode == 44444){
                        mediaFile = new File(getActivity().getCacheDir(), "chat_image.jpg");
                    }
                    fullBmp.compress(Bitmap.CompressFormat.JPEG, 50, new FileOutputStream(mediaFile));
                    previewImage.setImageBitmap(Bitmap.createScaledBitmap(fullBmp, 300, 300, false));
                    // Changing the label tells the user that the next click on this button removes
                    // the image.
                    mediaButton.setCapsText(getActivity().getResources().getString(R.string.form_module_change_image));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * camera permission request section
     */
    final void checkCameraPermission(){
        // Before API 23, permissions are granted at install time, so no runtime check is needed.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            launchCamera();
        }else if(getActivity().checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            // When a rationale should be shown, the user sees a toast and is asked again.
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                Toast.makeText(getActivity(),getString(R.string.apptitan_no_permission),Toast.LENGTH_SHORT).show();
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            }else{
                requestPermissions(
                        new String[]{
                                Manifest.permission.CAMERA
                        },
                        3
                );
            }
        }else{
            launchCamera();
        }


    }

    final void checkStoragePermission(){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            pickImage();
        }else if(getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                Toast.makeText(getActivity(),getString(R.string.apptitan_no_permission),Toast.LENGTH_SHORT).show();
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }else{
                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        4
                );
            }
        }else{
            pickImage();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 3 and 4 match the permission requests made above for the camera and for storage.
        switch (requestCode){
            case 3:
                // grantResults is empty when the request is interrupted, which counts as denied.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    launchCamera();
                }else{
                    Toast.makeText(getActivity(),getString(R.string.apptitan_no_permission),Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    pickImage();
                }else{
                    Toast.makeText(getActivity(),getString(R.string.apptitan_no_permission),Toast.LENGTH_SHORT).show();
                }
        }
    }
}
