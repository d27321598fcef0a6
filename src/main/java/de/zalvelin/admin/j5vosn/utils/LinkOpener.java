package de.zalvelin.admin.j5vosn.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Hands links, numbers, addresses and files to other apps. Files are passed on as content URIs of
 * this app's provider, as PdfListAdapter.openPdf does.
 */
public class LinkOpener {

    private static final String PROVIDER_URI = "content://de.zalvelin.admin.j5vosn";

    /**
     * Opens the dialer with the number; a "tel:" link is used as it is.
     */
    public void callNumber(Context context, String number) {
        // Only null and "" are skipped here.
        if (number == null || number.equals("")) {
            return;
        }
        // A "tel:" link is used as given; a bare number is trimmed first, e.g. " 0301234 " becomes
        // "tel:0301234".
        Uri uri = Uri.parse(number.startsWith("tel:") ? number : "tel:" + number.trim());
        start(context, new Intent(Intent.ACTION_DIAL, uri));
    }

    public void sendMail(Context context, String subject, String to, String body, Uri attachment) {
        // A null recipient gives a plain "mailto:" with no EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to.trim())));
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to.trim()});
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        start(context, intent);
    }

    /**
     * Opens the url in the browser; a url without scheme gets "http://".
     */
    public void openUrl(Context context, String url) {
        if (url == null || url.trim().equals("")) {
            return;
        }
        url = url.trim();
        if (!url.contains("://") && !url.startsWith("mailto:") && !url.startsWith("tel:")) {
            url = "http://" + url;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Passes a local file to another app (the share choice of the PDF list). The type is guessed
     * from the file name when none is given.
     */
    public void open(Context context, String subject, File file, String mimeType) {
        // The indicator is hidden before the check, so it also goes away when the file is missing.
        LoadingIndicator.hide();
        if (file == null || !file.exists()) {
            return;
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        share(context, subject, null, mimeType != null ? mimeType : "*/*", fileUri(file));
    }

    /**
     * Opens the contacts app with a new contact; the keys are the ContactsContract.Intents.Insert
     * extras ("name", "company", "postal", "phone", "secondary_phone", "email", "notes").
     */
    public void addContact(Context context, Map<String, String> contactData) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // Each entry becomes an extra under its own key. The map must not be null.
        for (Map.Entry<String, String> entry : contactData.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        start(context, intent);
    }

    /**
     * Writes the vCard to a .vcf file and opens it, so the contacts app offers to import it.
     */
    public void saveVCard(Context context, String vCard) {
        // The file name is fixed, so each card overwrites the previous one. vCard must not be
        // null.
        File file = writeFile(context, "contact.vcf", vCard.getBytes());
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(file), "text/x-vcard");
        // Without this grant, the receiving app cannot read the provider's URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public void shareText(Context context, String subject, String chooserTitle, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Stores the bitmap as a PNG file and shares it.
     */
    public void shareImage(Context context, Bitmap image, String subject, String text) {
        if (image == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect. The fixed file name overwrites the
        // previously shared image.
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File file = writeFile(context, "shared_image.png", bytes.toByteArray());
        if (file == null) {
            return;
        }
        share(context, subject, text, "image/png", fileUri(file));
    }

    private void share(Context context, String subject, String text, String type, Uri stream) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The subject also serves as the chooser title. A null subject gives a chooser without a
        // title.
        start(context, Intent.createChooser(intent, subject));
    }

    private File writeFile(Context context, String name, byte[] data) {
        try {
            // The external cache can be null, for example without mounted storage. The internal
            // cache is used then, so the provider must serve both.
            File dir = context.getExternalCacheDir();
            File file = new File(dir != null ? dir : context.getCacheDir(), name);
            // An IOException returns null, and the callers then start no intent.
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            return file;
        } catch (IOException e) {
            Log.d("LinkOpener", name + " not written: " + e);
            return null;
        }
    }

    private Uri fileUri(File file) {
        return Uri.parse(PROVIDER_URI + file.getPath());
    }

    private void start(Context context, Intent intent) {
        // A context outside an activity (the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // When no app handles the intent, it is only logged and the caller learns nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("LinkOpener", "no app for " + intent);
        }
    }
}
