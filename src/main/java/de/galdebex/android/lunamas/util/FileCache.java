/*
 * Singleton cache of named files under one directory per configured base URL inside the app's
 * cache storage. Writes run as FileSaveTask jobs on a five-thread pool, so save returns before
 * data is on disk, while getFile and exists resolve paths synchronously. copyTo duplicates a
 * cached file into a share folder in the persistent files area.
 */
package de.galdebex.android.lunamas.util;

import android.content.Context;

import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.LunaMasApplication;
import de.galdebex.android.lunamas.ProtocolConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;

public class FileCache {

    private File cacheDir, filesDir;
    private LunaMasApplication app;

    public static FileCache instance;

    private ExecutorService executor;

    /**
     * The first call's app and context fix the directories for the process; later arguments are
     * ignored.
     */
    public static FileCache getInstance(LunaMasApplication app, Context context) {
        if (instance == null) {
            instance = new FileCache(app, context);
        }
        return instance;
    }

    private FileCache(LunaMasApplication app, Context context) {
        final int THREADS = 5;
        cacheDir = StorageDirs.getCacheDirectory(context);
        filesDir = StorageDirs.getFilesDirectory(context);
        this.app = app;
        // Up to five writes run at once; two saves of the same name may run concurrently with no
        // ordering between them.
        executor = Executors.newFixedThreadPool(THREADS);
    }

    public synchronized void save(String name, String extension, byte[] data) {
        // Files are named name.extension, e.g. ("logo", "png") gives logo.png.
        name += "." + extension;
        // Returns before the bytes are on disk; exists or getFile may not see the file yet.
        writeAsync(name, getDataDir(), data);
    }

    private synchronized void writeAsync(String name, File path, byte[] data) {
        FileSaveTask task = new FileSaveTask(this, data, path, name);
        executor.submit(task);
    }

    public File getFile(String name, String extension) {
        name += "." + extension;

        // Only builds the path; the file may not exist.
        return new File(getDataDir(), name);
    }

    public synchronized boolean exists(String name, String extension) {
        name += "." + extension;
        File file = new File(getDataDir(), name);
        return file.exists();
    }

    private File getDataDir() {
        LunaMasAppContext ctx = app.getAppContext();
        ProtocolConfig config = ctx.getConfig();
        // The base URL becomes a relative path under the cache directory, re-read from the current
        // config on every call, so each server gets its own folder.
        String hostTarget = config.getBaseUrl();
        return ensureDir(hostTarget);
    }

    /**
     * Copies from the cache to the persistent files area, in the share cache folder.
     */
    public File copyTo(String name, String extension) throws IOException {
        File origFile = getFile(name, extension);
        File targetFile = new File(getFilesFolder(), name + "." + extension);
        // FileUtils.copyFile throws IOException if the source does not exist and overwrites an
        // existing target.
        FileUtils.copyFile(origFile, targetFile);
        return targetFile;
    }

    private File ensureDir(String directoryToBeEnsured) {
        File dir = new File(cacheDir, directoryToBeEnsured);
        if (!dir.exists()) {
            // mkdirs also creates the parents that a base URL containing slashes needs.
            dir.mkdirs();
        }

        return dir;
    }

    private File getFilesFolder() {
        File folder = new File(filesDir, app.getAppContext().getConfig().getShareCacheDir());
        if (!folder.exists()) {
            // mkdir creates only the last level, so filesDir itself must already exist.
            folder.mkdir();
        }

        return folder;
    }
}
