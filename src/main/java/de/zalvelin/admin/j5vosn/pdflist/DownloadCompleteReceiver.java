/*
 * Broadcast receiver that finishes a PDF download started by PdfListAdapter.downloadPdf. On a
 * completion broadcast it asks DownloadManager for the download recorded in its FileDownloader. On
 * success it finds the local file, copies its bytes into FileCache under the adapter's current
 * fileName, then either opens it through openPdf or hands it to LinkOpener, depending on
 * openOnComplete. Any other status, or an empty query result, shows the adapter's download error
 * toast, which also hides the loading indicator.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;
import de.galdebex.android.lunamas.FileDownloader;
import de.galdebex.android.lunamas.util.FileCache;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final PdfListAdapter adapter;
    final FileDownloader downloadBuilder;
    final PdfModuleItem publication;
    /**
     * True when the user chose to open rather than share; it is downloadPdf's openWith argument.
     */
    final boolean openOnComplete;

    DownloadCompleteReceiver(PdfListAdapter adapter, FileDownloader downloadBuilder, PdfModuleItem publication, boolean openOnComplete) {
        super();
        this.adapter = adapter;
        this.downloadBuilder = downloadBuilder;
        this.publication = publication;
        this.openOnComplete = openOnComplete;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        downloadBuilder.getRequest().setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        String action = intent.getAction();

        // Broadcasts with any other action are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadBuilder.getDownloadId());
            Cursor c = downloadBuilder.getDownloadManager().query(query);
            // An empty cursor means no record for this download, and that is reported as an error.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    File pdfFile = new File(downloadBuilder.getDownloadManager().getUriForDownloadedFile(downloadId).getPath());
                    // The path of the downloaded file's URI may not name a real file, so the
                    // downloader resolves the URI to a filesystem path as a fallback.
                    if (!pdfFile.exists()) {
                        String path = downloadBuilder.getPathFromUri(adapter.app, downloadBuilder.getDownloadManager().getUriForDownloadedFile(downloadId));
                        pdfFile = new File(path);
                    }

                    try {
                        // Cached under openPublication's key. A failed cache write is only logged,
                        // and the file is still opened.
                        FileCache.getInstance(adapter.app, adapter.app).save(adapter.fileName, "pdf", FileUtils.readFileToByteArray(pdfFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Opening goes through the adapter's viewer chooser; sharing passes the file
                    // to LinkOpener.
                    if (openOnComplete) {
                        adapter.openPdf(pdfFile);
                    } else {
                        new LinkOpener().open(adapter.activity, null, pdfFile, null);
                    }

                    adapter.app.unregisterReceiver(this);

                } else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {
                    adapter.showDownloadError();
                } else if (DownloadManager.STATUS_PENDING == c.getInt(columnIndex)) {
                    adapter.showDownloadError();
                } else {
                    adapter.showDownloadError();
                }
            } else {
                adapter.showDownloadError();
            }
        }
    }
}
