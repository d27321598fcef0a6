package de.zalvelin.admin.j5vosn;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the files the app hands to other apps (PDFs, shared images, vCards) under the URIs
 * content://de.zalvelin.admin.j5vosn followed by the file's absolute path, for reading.
 */
public class LocalFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Nothing needs setting up.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored, and every file is opened read-only. The URI path is taken
        // as the absolute file path.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The type is guessed from the file name, as LinkOpener does.
     */
    @Override
    public String getType(Uri uri) {
        // For example, "report.pdf" gives "pdf" and then "application/pdf". An unknown extension
        // gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(new File(uri.getPath()).getName());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows are served. Only openFile and getType are meant to be used, and insert, delete
        // and update change nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
