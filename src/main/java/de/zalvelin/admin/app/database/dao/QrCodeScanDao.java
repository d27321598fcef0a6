/*
 * Maps QrCodeScan objects to and from the QR_CODE_SCAN table for greenDAO. createTable creates
 * four columns, bindValues copies an entity into a statement, and the readEntity methods turn a
 * cursor row back into an entity. These steps agree on one column order, set by the Properties
 * ordinals, so they must change together. After an insert, updateKeyAfterInsert writes the new row
 * id into the entity.
 */
package de.zalvelin.admin.app.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QR_CODE_SCAN".
*/
public class QrCodeScanDao extends AbstractDao<QrCodeScan, Long> {

    public static final String TABLENAME = "QR_CODE_SCAN";

    /**
     * Properties of entity QrCodeScan.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n sits at cursor offset + n and bind index n + 1; for example, IsFavorite is
         * ordinal 3, read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScanValue = new Property(1, String.class, "scanValue", false, "SCAN_VALUE");
        public final static Property ScanDate = new Property(2, Long.class, "scanDate", false, "SCAN_DATE");
        public final static Property IsFavorite = new Property(3, Boolean.class, "isFavorite", false, "IS_FAVORITE");
    }

    public QrCodeScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call is a no-op on an existing table. The
        // UNIQUE on SCAN_VALUE rejects a second row with the same value.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QR_CODE_SCAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCAN_VALUE' TEXT UNIQUE ," + // 1: scanValue
                "'SCAN_DATE' INTEGER," + // 2: scanDate
                "'IS_FAVORITE' INTEGER);"); // 3: isFavorite
    }

    protected void bindValues(SQLiteStatement stmt, QrCodeScan entity) {
        // Without this clear, a field that is null now, and so left unbound, would reuse the value
        // bound for the previous entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound when it is null lets SQLite assign an AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scanValue = entity.getScanValue();
        if (scanValue != null) {
            stmt.bindString(2, scanValue);
        }
 
        Long scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindLong(3, scanDate);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // Stored as 1 for true and 0 for false; any nonzero value reads back as true.
            stmt.bindLong(4, isFavorite ? 1L: 0L);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public QrCodeScan readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because the numeric getters return 0 for NULL, which
        // would turn a missing scan date into 0.
        QrCodeScan entity = new QrCodeScan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scanValue
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scanDate
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isFavorite
        );
        return entity;
    }

    public void readEntity(Cursor cursor, QrCodeScan entity, int offset) {
        // Overwrites the fields of an existing object using the same column rules as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScanValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScanDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    protected Long updateKeyAfterInsert(QrCodeScan entity, long rowId) {
        // Puts the generated row id on the entity so later updates and deletes can address the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(QrCodeScan entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base DAO these objects can be changed, so it may set fields on them, such as
        // the id after an insert.
        return true;
    }
    
}
