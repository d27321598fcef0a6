/*
 * Combines an ImageView and a progress bar from an inflated layout and loads remote images into
 * them with Universal Image Loader. resolveImageUrl turns a source into a URL according to the
 * scale mode, mostly through the file proxy with a size segment from the image settings. Both load
 * methods pass that URL and an ImageLoadListener holding the progress bar to the loader.
 * loadImageScaled also converts a dp size to pixels for a width-scaling displayer. applyMargins
 * sets fixed dp margins through new LinearLayout params.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.utils.ImageSettings;
import de.galdebex.android.lunamas.ProtocolConfig;
import de.galdebex.android.lunamas.util.FileProxyUrls;

import org.json.JSONObject;

public class ApptitanImageView extends LinearLayout {

    private ProgressBar progressBar;
    private ImageView imageView;
    /**
     * Only stored and returned here; neither load method reads it.
     */
    private String imageSrc;

    public ApptitanImageView(Context context) {
        super(context);
        this.init(context);
    }

    public ApptitanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ApptitanImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.apptitan_imageview_layout, this);
        progressBar = rootView.findViewById(R.id.apptitanimageview_progressbar);
        imageView = rootView.findViewById(R.id.apptitanimageview_imageview);
    }

    /**
     * Ränder des LinearLayouts als feste dp-Werte gesetzt
     */
    public void applyMargins(JSONObject margins) {

        // All margins default to 0 dp, and margins must be non-null because it is read below
        // without a check.
        int left = 0, top = 0, right = 0, bottom = 0;

        left = margins.optInt("left", left);
        top = margins.optInt("top", top);
        right = margins.optInt("right", right);
        bottom = margins.optInt("bottom", bottom);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.dpToPx(left), this.dpToPx(top), this.dpToPx(right), this.dpToPx(bottom));
        this.setLayoutParams(layoutParams);
    }

    /**
     * Umrechnen von dp zu Pixeln
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, so 5 px.
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Ein Bild laden
     * @param imageLoader
     * @param src
     * @param scaleMode
     */
    public void loadImage(final ImageLoader imageLoader, String src, ImageScaleMode scaleMode) {
        String imageUrl = this.resolveImageUrl(src, scaleMode);
        // Uses the loader's default display options; the listener receives this view and its
        // progress bar.
        imageLoader.displayImage(imageUrl, imageView, new ImageLoadListener(this, progressBar));
    }

    /**
     * Ein Bild mit eigenem Displayer laden, dessen Wert in dp angegeben wird
     * @param imageLoader
     * @param src
     * @param scaleMode
     * @param sizeInDp
     */
    public void loadImageScaled(final ImageLoader imageLoader, String src, ImageScaleMode scaleMode, float sizeInDp) {
        String imageUrl = this.resolveImageUrl(src, scaleMode);

        float density = ApptitanApplication.getInstance().getResources().getDisplayMetrics().density;
        // Math.round gives the target width in pixels, for example 120 dp at density 2.75 gives
        // 330 px.
        int width = Math.round(sizeInDp * density);

        // The options are built for each call, so this width applies only to this load, and the
        // decoded image is kept in the memory cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new ScaleToWidthBitmapDisplayer(width)).cacheInMemory(true).build();
        imageLoader.displayImage(imageUrl, imageView, options, new ImageLoadListener(this, progressBar));
    }

    /**
     * Bildurl je nach Scalemode aufbereiten
     * 
     * @param src
     * @param scaleMode
     * 
     * @return
     */
    public String resolveImageUrl(String src, ImageScaleMode scaleMode) {

        String imageUrl = src;
        // The protocol config and the image settings both come from the application singleton, so
        // they must be set up before any URL is resolved.
        ProtocolConfig protocolConfig = ApptitanApplication.getInstance().getAppContext().getConfig();

        ImageSettings imageSettings = ApptitanApplication.getInstance().getImageSettings();

        // Switching on a null scaleMode throws a NullPointerException, so callers must always pass
        // a mode.
        switch (scaleMode) {
        case THUMBNAIL:
            imageUrl = FileProxyUrls.buildUrlWithSegment(protocolConfig, src, imageSettings.getThumbnailSegment());
            break;
        case SCALE_TO_WIDTH:
            imageUrl = FileProxyUrls.buildUrlWithSegment(protocolConfig, src, imageSettings.getScaleToWidthSegment());
            break;
        case SCALE_TO_FIT:
            // SCALE_TO_FIT and the default branch build the same URL with the same fixed segment.
            imageUrl = FileProxyUrls.buildUrlWithSegment(protocolConfig, src, "photo");
            break;
        case EXTERNAL:
            // EXTERNAL is the only mode that returns src unchanged, without going through the
            // proxy.
            imageUrl = src;
            break;
        default:
            imageUrl = FileProxyUrls.buildUrlWithSegment(protocolConfig, src, "photo");
            break;
        }
        return imageUrl;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setImageRessource(int resid) {
        this.imageView.setImageResource(resid);
    }

}
