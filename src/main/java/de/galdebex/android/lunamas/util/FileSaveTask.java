/*
 * Runnable that writes one byte array to a named file in a given directory, run on FileCache's
 * executor. Errors are logged and swallowed, so failure shows only in the file's absence or
 * content.
 */
package de.galdebex.android.lunamas.util;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

class FileSaveTask implements Runnable {
    final de.galdebex.android.lunamas.util.FileCache owner;

    byte[] bytes;
    File file;
    String name;

    FileSaveTask(final de.galdebex.android.lunamas.util.FileCache owner, byte[] data, File file, String name) {
        this.owner = owner;
        this.bytes = data;
        // file is the target directory; name is the file name inside it.
        this.file = file;
        this.name = name;
    }

    @Override
    public void run() {
        File targetFile = new File(file, name);
        FileOutputStream fos = null;

        Log.d("DiskCache", "Will save file: " + name);

        try {
            // Creates or truncates the file, so a repeated save overwrites it.
            fos = new FileOutputStream(targetFile);
            IOUtils.write(bytes, fos);
        } catch (FileNotFoundException e) {
            Log.e("DiskCache", "File was not Found Exception on file: " + name);
        } catch (IOException e) {
            Log.e("DiskCache", "IOException on file: " + name);
        } finally {
            IOUtils.closeQuietly(fos);
            // Drops the buffer reference so the data can be garbage collected even while the task
            // object lingers.
            bytes = null;
        }
    }
}
