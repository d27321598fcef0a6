package de.zalvelin.admin.j5vosn.utils;

/**
 * The file proxy's URL segments for the image sizes that ApptitanImageView requests.
 */
public class ImageSettings {

    /**
     * No setters exist, so every instance answers these same two segments.
     */
    private String thumbnailSegment = "thumbnail";
    private String scaleToWidthSegment = "width";

    public String getThumbnailSegment() {
        return thumbnailSegment;
    }

    public String getScaleToWidthSegment() {
        return scaleToWidthSegment;
    }
}
