/*
 * RecyclerView adapter that lists PDF publications and opens them. getItemViewType picks an empty
 * placeholder, an optional header or a normal row, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder stores the item in it for its click listener. A tap reaches
 * openPublication, which sets the shared fileName and downloadSource fields, then serves the file
 * from FileCache or calls downloadPdf. DownloadCompleteReceiver later reads fileName back to cache
 * the result, so these fields describe only the latest request.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.FileDownloader;
import de.galdebex.android.lunamas.util.FileCache;
import de.galdebex.android.lunamas.util.FileProxyUrls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * URL that the next download reads; openPublication sets it just before downloadPdf uses it.
     */
    private String downloadSource;
    /**
     * Cache key of the most recent publication; DownloadCompleteReceiver also reads it when it
     * stores the finished file.
     */
    String fileName;

    private Context context;
    private ArrayList<PdfModuleItem> items;
    private ImageLoader imageLoader;
    private boolean showHeader;

    ApptitanApplication app;
    MainActivity activity;

    public PdfListAdapter(Context context, int layoutRes, List<PdfModuleItem> publications, boolean showHeader) {
        // Copies the list passed in, so later changes to the caller's list do not reach the
        // adapter.
        this.items = new ArrayList<PdfModuleItem>(publications);
        this.imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.showHeader = showHeader;

        // The application and main activity are fetched once; dialogs, toasts and the chooser all
        // use this activity.
        app = ApptitanApplication.getInstance();
        activity = app.getMainActivity();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item layout is inflated up front and serves the fallback branch below.
        LinearLayout rowView = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_pdf_list, viewGroup, false);


        RecyclerView.ViewHolder vh = null;
        // View types are RowType ordinals, matching what getItemViewType returns; any type not
        // named here, including TYPE_ITEM, gets an ItemViewHolder.
        if (viewType == RowType.TYPE_HEADER.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_header_image, viewGroup, false);
            vh = new HeaderViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptitan_list_empty_view, viewGroup, false);
            vh = new EmptyViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_SECTION.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_contact_list_section_header, viewGroup, false);
            vh = new SectionViewHolder(this, layout);
        }
        else if (viewType == RowType.TYPE_CATEGORY.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_pdf_list, viewGroup, false);
            vh = new CategoryViewHolder(this, layout);
        }
        else {
            vh = new ItemViewHolder(this, rowView);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Each holder receives the item at the same position, and its click listener reads it from
        // the holder later.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.publication = items.get(position);
            holder.titleView.setString(holder.publication.getTitle());

        } else if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.publication = items.get(position);

        } else if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) viewHolder;
            holder.publication = items.get(position);

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.publication = items.get(position);

            // The header image URL comes from header_image.src in the item's JSON.
            String headerImage = holder.publication.getJson().optJSONObject("header_image").optString("src");
            if (headerImage != null) {
                holder.headerImage.setVisibility(View.VISIBLE);
                holder.headerImage.loadImage(ImageLoader.getInstance(), headerImage, ImageScaleMode.SCALE_TO_WIDTH);
            }
        } else if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public int getItemViewType(int position) {

        // A single item with no JSON becomes the empty placeholder. Otherwise position 0 is the
        // header when showHeader is set, and every other row is a normal item. Example: showHeader
        // true with three items gives header, item, item, while one item lacking JSON gives only
        // the empty row.
        return this.items.get(position).getJson() == null && this.items.size() == 1? RowType.TYPE_EMPTY.ordinal() :
                isHeaderPosition(position) ? RowType.TYPE_HEADER.ordinal() : RowType.TYPE_ITEM.ordinal() ;
    }

    private boolean isHeaderPosition(int position) {

        return showHeader && position == 0;
    }


    /**
     * Works out the cache key and source URL, then serves the PDF from cache or downloads it.
     * Types other than "url" use their value as the key, with a FileProxyUrls URL built from the
     * app config. openWith true sends the file to openPdf; false sends it to LinkOpener.
     */
    void openPublication(PdfModuleItem publication, boolean openWith) {
        FileCache fileCache = FileCache.getInstance(app, app);

        // URL sources are cached under the hash code of their URL
        if (publication.getType().equals("url")) {
            // String.hashCode can be negative, so keys such as "-42" are possible.
            fileName = ""+publication.getValue().hashCode();
            downloadSource = publication.getValue();
        } else {
            fileName = publication.getValue();
            downloadSource = FileProxyUrls.buildUrl(app.getAppContext().getConfig(), fileName);
        }


        if (fileCache.exists(fileName, "pdf")) {
            File pdfFile = null;
            try {
                // The cached file is copied out before it is opened; a failed copy hides the
                // indicator and shows a toast instead.
                pdfFile = fileCache.copyTo(fileName, "pdf");
                if (openWith) {
                    openPdf(pdfFile);
                } else {
                    new LinkOpener().open(activity, null, pdfFile, null);
                }
            } catch (IOException e) {
                LoadingIndicator.hide();
                Toast.makeText(activity, R.string.pdfmodule_error_open_from_disk, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            // The cache-miss path relies on fileName and downloadSource as set above.
            downloadPdf(publication, openWith);
        }
    }


    /**
     * Opens a local PDF through a chooser when some app can view PDFs; otherwise it offers a
     * dialog to install a viewer or dismiss.
     */
    public void openPdf(File file) {

        if (file != null && file.exists()) {

            // The content URI is a fixed authority prefix followed by the file's path.
            Uri localUri = Uri.parse("content://de.zalvelin.admin.j5vosn" + file.getPath());
            Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
            pdfViewIntent.setDataAndType(localUri, "application/pdf");
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(pdfViewIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // With no matching activity the chooser would be empty, so the install dialog is shown
            // instead.
            if (resolveInfos.size() > 0) {
                Intent viewFileChooser = Intent.createChooser(pdfViewIntent, context.getResources().getString(R.string.pdfmodule_thirdpartyapp_chooser_title));
                activity.startActivity(viewFileChooser);
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.pdfmodule_thirdpartyapp_error_title)
                        .setMessage(R.string.pdfmodule_thirdpartyapp_error_text)
                        .setNegativeButton(R.string.pdfmodule_thirdpartyapp_error_install, new InstallAppClickListener(this))
                        .setPositiveButton(R.string.pdfmodule_thirdpartyapp_error_ok, new DismissClickListener(this))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            // The indicator is hidden in both the chooser case and the dialog case; a null or
            // missing file shows an error toast instead.
            LoadingIndicator.hide();
        } else {
            Toast.makeText(app.getMainActivity(), "Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut!", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Starts an asynchronous download of downloadSource under fileName; the receiver created here
     * finishes the work when the system reports completion.
     */
    public void downloadPdf(PdfModuleItem publication, boolean openWith) {
        FileDownloader downloadBuilder = new FileDownloader();

        final String title = publication.getTitle();
        // The receiver shares this FileDownloader so it can look up the download id and manager
        // later.
        BroadcastReceiver onComplete = new DownloadCompleteReceiver(this, downloadBuilder, publication, openWith);


        Map<String, String> downloadStatus = downloadBuilder.withLunaMasApplication(app).withContext(app)
                .withSourceUrl(this.downloadSource)
                .withFileId(this.fileName)
                .withFileType("pdf")
                .withTitle(title)
                .withDescription(title)
                .withNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .withReceiver(onComplete)
                .startDownload();

        // A status map without download_started equal to "true" counts as not started, and the
        // error toast is shown at once.
        if (!downloadStatus.containsKey("download_started") || !downloadStatus.get("download_started").equals("true")) {
            showDownloadError();
        }

    }


    /**
     * Shows the download error toast and hides the loading indicator; downloadPdf and
     * DownloadCompleteReceiver both use it.
     */
    final void showDownloadError() {
        Toast.makeText(app.getMainActivity(), "Datei konnte nicht heruntergeladen werden. Bitte versuchen Sie es später erneut!", Toast.LENGTH_SHORT).show();
        LoadingIndicator.hide();
    }
}
