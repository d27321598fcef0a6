/*
 * Maps ModuleUpdatedAt objects to and from the MODULE_UPDATED_AT table for greenDAO. createTable
 * declares four columns, bindValues writes an entity into a prepared statement, and the two
 * readEntity methods rebuild one from a cursor row. All three rely on the column order fixed by
 * the ordinals in Properties, so adding or moving a column means changing every one of them
 * together. After an insert, the generated row id is written back through updateKeyAfterInsert.
 */
package de.zalvelin.admin.app.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MODULE_UPDATED_AT".
*/
public class ModuleUpdatedAtDao extends AbstractDao<ModuleUpdatedAt, Long> {

    public static final String TABLENAME = "MODULE_UPDATED_AT";

    /**
     * Properties of entity ModuleUpdatedAt.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column '_id'. Each ordinal equals the cursor offset used
         * in readEntity, and the ordinal plus one is the bind index, e.g. IsNeeded is ordinal 3
         * and bind index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileUuid = new Property(1, String.class, "fileUuid", false, "FILE_UUID");
        public final static Property LastUpdate = new Property(2, java.util.Date.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property IsNeeded = new Property(3, Boolean.class, "isNeeded", false, "IS_NEEDED");
    }

    public ModuleUpdatedAtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // 'MODULE_UPDATED_AT', so it does nothing on an existing table. Because FILE_UUID is
        // UNIQUE, inserting a second row with the same uuid breaks the constraint.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MODULE_UPDATED_AT' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FILE_UUID' TEXT UNIQUE ," + // 1: fileUuid
                "'LAST_UPDATE' INTEGER," + // 2: lastUpdate
                "'IS_NEEDED' INTEGER);"); // 3: isNeeded
    }

    protected void bindValues(SQLiteStatement stmt, ModuleUpdatedAt entity) {
        // The statement is reused and a null field is simply left unbound, so without this clear a
        // null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        String fileUuid = entity.getFileUuid();
        if (fileUuid != null) {
            stmt.bindString(2, fileUuid);
        }
 
        java.util.Date lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            // For example, a Date of 1000 ms after the epoch is written as 1000.
            stmt.bindLong(3, lastUpdate.getTime());
        }
 
        Boolean isNeeded = entity.getIsNeeded();
        if (isNeeded != null) {
            // True becomes 1 and false becomes 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(4, isNeeded ? 1L: 0L);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; with offset 0 the
        // key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ModuleUpdatedAt readEntity(Cursor cursor, int offset) {
        // Each column is checked for SQL NULL first, because getLong and getShort return 0 for it,
        // which would blur null and zero.
        ModuleUpdatedAt entity = new ModuleUpdatedAt(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileUuid
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // lastUpdate
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isNeeded
        );
        return entity;
    }

    /**
     * Same mapping as above, but it overwrites the fields of an existing object instead of
     * creating a new one.
     */
    public void readEntity(Cursor cursor, ModuleUpdatedAt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUpdate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setIsNeeded(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    protected Long updateKeyAfterInsert(ModuleUpdatedAt entity, long rowId) {
        // Copies the generated row id into the entity, so later updates and deletes can find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ModuleUpdatedAt entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks these objects as mutable, so the base DAO may set fields on them, such as the key
        // after an insert.
        return true;
    }
    
}
