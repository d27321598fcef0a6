package de.zalvelin.admin.app.database.dao;

import de.a.a.g;

/**
 * Properties of entity ModuleUpdatedAt.<br/>
 * Can be used for referencing column names.
 */
public class ModuleUpdatedAtDao$Properties {
    /**
     * The first number is the column index and must agree with readEntity offsets; true marks the
     * primary key.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g FileUuid = new g(1, String.class, "fileUuid", false, "FILE_UUID");
    /**
     * Declared as Date although the column holds milliseconds.
     */
    public final static g LastUpdate = new g(2, java.util.Date.class, "lastUpdate", false, "LAST_UPDATE");
    public final static g IsNeeded = new g(3, Boolean.class, "isNeeded", false, "IS_NEEDED");
}
