package de.zalvelin.admin.app.database.dao;

import de.a.a.g;

/**
 * Properties of entity PreviewScan.<br/>
 * Can be used for referencing column names.
 */
public class PreviewScanDao$Properties {
    /**
     * Indexes 0 to 5 must match the column order in createTable and readEntity; only Id is the
     * primary key.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g ScanValue = new g(1, String.class, "scanValue", false, "SCAN_VALUE");
    public final static g AppName = new g(2, String.class, "appName", false, "APP_NAME");
    public final static g IconPath = new g(3, String.class, "iconPath", false, "ICON_PATH");
    /**
     * scanDate stays a Long here, not a Date.
     */
    public final static g ScanDate = new g(4, Long.class, "scanDate", false, "SCAN_DATE");
    public final static g IsFavorite = new g(5, Boolean.class, "isFavorite", false, "IS_FAVORITE");
}
