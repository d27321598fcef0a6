package de.zalvelin.admin.app.database.dao;

import de.a.a.g;

/**
 * Properties of entity QrCodeScan.<br/>
 * Can be used for referencing column names.
 */
public class QrCodeScanDao$Properties {
    /**
     * Indexes 0 to 3 must agree with the table columns and readEntity; Id is the sole primary key.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g ScanValue = new g(1, String.class, "scanValue", false, "SCAN_VALUE");
    public final static g ScanDate = new g(2, Long.class, "scanDate", false, "SCAN_DATE");
    public final static g IsFavorite = new g(3, Boolean.class, "isFavorite", false, "IS_FAVORITE");
}
