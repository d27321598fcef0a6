/*
 * Names four image scaling modes as plain constants.
 */
package de.zalvelin.admin.app.enums;

public enum ImageScaleMode {
    THUMBNAIL,
    SCALE_TO_WIDTH,
    SCALE_TO_FIT,
    EXTERNAL
}
