/*
 * Chooses app-specific directories for files and cache, preferring external storage when mounted
 * and falling back to the internal ones when the external lookup gives null. Before Froyo the
 * external path is built and created by hand; later releases ask the Context.
 */
package de.galdebex.android.lunamas.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class StorageDirs {

    private final static String tag = StorageDirs.class.getSimpleName();

    private StorageDirs() {
    }

    public static File getFilesDirectory(final Context context) {
        File dir = null;
        if (isExternalStorageMounted()) {
            dir = getExternalFilesDir(context);
        }
        // Covers both an unmounted state and a mounted one where the external lookup returned
        // null.
        if (dir == null) {
            dir = getInternalFilesDir(context);
        }
        return dir;
    }

    public static File getCacheDirectory(final Context context) {
        File dir = null;
        if (isExternalStorageMounted()) {
            dir = getExternalCacheDir(context);
        }

        if (dir == null) {
            dir = getInternalCacheDir(context);
        }

        return dir;
    }

    @SuppressLint("NewApi")
    private static File getExternalFilesDir(final Context context) {
        File dir;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // Follows the per-app external layout, <external root>/Android/data/<package>/files/;
            // a failed mkdirs yields null so the caller falls back to internal storage.
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/files/");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.w(tag, "Unable to create external files directory");
                    dir = null;
                }
            }
        } else {
            // A null type asks for the root of the app's external files area; a null result
            // triggers the internal fallback.
            dir = context.getExternalFilesDir(null);
        }

        return dir;
    }

    @SuppressLint("NewApi")
    private static File getExternalCacheDir(final Context context) {
        File dir;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.w(tag, "Unable to create external cache directory");
                    dir = null;
                }
            }
        } else {
            // May return null when external storage is unavailable, which the caller handles by
            // using internal storage.
            dir = context.getExternalCacheDir();
        }

        return dir;
    }

    private static File getInternalFilesDir(final Context context) {
        return context.getFilesDir();
    }

    private static File getInternalCacheDir(final Context context) {
        return context.getCacheDir();
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void copyFile(File source, File target) throws IOException {
        // FileUtils.copyFile overwrites the target and throws IOException on failure.
        FileUtils.copyFile(source, target);
    }
}
