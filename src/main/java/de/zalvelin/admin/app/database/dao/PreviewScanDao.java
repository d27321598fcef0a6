/*
 * Maps PreviewScan objects to and from the PREVIEW_SCAN table for greenDAO. createTable declares
 * six columns, bindValues fills an insert or update statement from an entity, and the readEntity
 * pair builds or refreshes an entity from a cursor row. These methods share one column order,
 * fixed by the ordinals in Properties: ordinal n is read at cursor offset plus n and bound at
 * index n plus one. A change to any column therefore has to be made in all of them, and in the
 * PreviewScan constructor argument order as well.
 */
package de.zalvelin.admin.app.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PREVIEW_SCAN".
*/
public class PreviewScanDao extends AbstractDao<PreviewScan, Long> {

    public static final String TABLENAME = "PREVIEW_SCAN";

    /**
     * Properties of entity PreviewScan.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column '_id'. For example, ScanDate is ordinal 4, so it is read at
         * offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScanValue = new Property(1, String.class, "scanValue", false, "SCAN_VALUE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property IconPath = new Property(3, String.class, "iconPath", false, "ICON_PATH");
        public final static Property ScanDate = new Property(4, Long.class, "scanDate", false, "SCAN_DATE");
        public final static Property IsFavorite = new Property(5, Boolean.class, "isFavorite", false, "IS_FAVORITE");
    }

    public PreviewScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as true gives CREATE TABLE IF NOT EXISTS, which makes repeated calls
        // harmless. Since SCAN_VALUE is UNIQUE, a second row with the same scanned value is
        // rejected.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PREVIEW_SCAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCAN_VALUE' TEXT UNIQUE ," + // 1: scanValue
                "'APP_NAME' TEXT," + // 2: appName
                "'ICON_PATH' TEXT," + // 3: iconPath
                "'SCAN_DATE' INTEGER," + // 4: scanDate
                "'IS_FAVORITE' INTEGER);"); // 5: isFavorite
    }

    protected void bindValues(SQLiteStatement stmt, PreviewScan entity) {
        // Fields that are null are not bound, so clearing first is what makes them NULL rather
        // than leftovers from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A new entity has a null id, which leaves '_id' unbound so SQLite picks the next
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String scanValue = entity.getScanValue();
        if (scanValue != null) {
            stmt.bindString(2, scanValue);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(4, iconPath);
        }
 
        Long scanDate = entity.getScanDate();
        if (scanDate != null) {
            // The Long is stored as is; no unit conversion happens here.
            stmt.bindLong(5, scanDate);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // Booleans go in as 1 or 0, and readEntity later treats any nonzero value as true.
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first column of this entity's span in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public PreviewScan readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, because getString, getLong and
        // getShort cannot report NULL and the numeric getters would give 0. For example, a row
        // with IS_FAVORITE NULL yields isFavorite null, not false.
        PreviewScan entity = new PreviewScan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scanValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconPath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scanDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isFavorite
        );
        return entity;
    }

    public void readEntity(Cursor cursor, PreviewScan entity, int offset) {
        // Fills an existing PreviewScan in place with the same per-column rules as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScanValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    protected Long updateKeyAfterInsert(PreviewScan entity, long rowId) {
        // Stores the row id SQLite produced, so the object can be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(PreviewScan entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Declares PreviewScan mutable, so the base DAO may set its fields, for example the key
        // after an insert.
        return true;
    }
    
}
