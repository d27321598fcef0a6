/*
 * Queues one file download with Android's DownloadManager, using values set through chained
 * with-methods. Callers set the application, context, source URL, file id and type, and optionally
 * a title, description, notification visibility and completion receiver, then call startDownload.
 * It builds the request, registers the receiver, enqueues the request and keeps the request,
 * manager and download id for the getters. getPathFromUri is a separate helper that turns a file
 * or content URI into a filesystem path.
 */
package de.galdebex.android.lunamas;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a DownloadManager download, starts it and registers the receiver for its completion.
 */
public class FileDownloader {

    private LunaMasApplication app;
    private Context context;
    private String sourceUrl;
    private String fileId;
    private String fileType;
    private String title;
    private String description;
    /**
     * The notification shows while the download runs unless a caller passes another
     * DownloadManager.Request visibility constant.
     */
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    private BroadcastReceiver receiver;
    private DownloadManager.Request request;
    private DownloadManager downloadManager;
    /**
     * Stays -1 until enqueue succeeds, so -1 after startDownload means nothing was queued.
     */
    private long downloadId = -1;

    public FileDownloader withLunaMasApplication(LunaMasApplication app) {
        this.app = app;
        return this;
    }

    public FileDownloader withContext(Context context) {
        this.context = context;
        return this;
    }

    public FileDownloader withSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public FileDownloader withFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public FileDownloader withFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public FileDownloader withTitle(String title) {
        this.title = title;
        return this;
    }

    public FileDownloader withDescription(String description) {
        this.description = description;
        return this;
    }

    public FileDownloader withNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
        return this;
    }

    public FileDownloader withReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * The file goes to the app's external downloads folder as fileId.fileType; "download_started"
     * is "true" once the download is queued.
     */
    public Map<String, String> startDownload() {
        Map<String, String> status = new HashMap<String, String>();
        // Set first, so any failure below leaves the map reporting "false".
        status.put("download_started", "false");
        try {
            // A null or unparseable sourceUrl, or a scheme DownloadManager rejects, throws here
            // and ends in the RuntimeException catch as a logged "false".
            request = new DownloadManager.Request(Uri.parse(sourceUrl));
            request.setTitle(title);
            request.setDescription(description);
            request.setNotificationVisibility(notificationVisibility);
            // The folder is taken from app, not context, so withLunaMasApplication is required;
            // fileId "42" and fileType "pdf" give 42.pdf in the app's external Download folder.
            request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileId + "." + fileType);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (receiver != null) {
                // Registered before enqueue so the receiver already listens when the completion
                // broadcast is sent; it hears every download's completion, so it can compare the
                // broadcast id with getDownloadId.
                context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            }
            // The returned id identifies this download for later DownloadManager queries or
            // removal.
            downloadId = downloadManager.enqueue(request);
            status.put("download_started", "true");
        } catch (RuntimeException e) {
            Log.e("FileDownloader", "download not started: " + e);
        }
        return status;
    }

    /**
     * Null until startDownload has got this far.
     */
    public DownloadManager.Request getRequest() {
        return request;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Resolves a file or content URI to a file path, or null.
     */
    public String getPathFromUri(Context context, Uri uri) {
        // A file URI already carries the path, so no content resolver query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the provider for the MediaStore DATA column; a null cursor or one with no rows both
        // end in a null result.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
