package de.zalvelin.admin.app.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.b_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends b_2 {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Creates all three tables; with ifNotExists true it is safe to call on a database that
        // already has them.
        PreviewScanDao.createTable(db, ifNotExists);
        QrCodeScanDao.createTable(db, ifNotExists);
        ModuleUpdatedAtDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Schema version 1 is passed to the base class.
        super(db, 1);
        // Registers each DAO class; DaoSession later looks up these configs by class, so a DAO
        // missing here fails there.
        a(PreviewScanDao.class);
        a(QrCodeScanDao.class);
        a(ModuleUpdatedAtDao.class);
    }

    public DaoSession newSession() {
        // Every new session gets its own config copies sharing the same database.
        return new DaoSession(a, de.a.a.a.d.Session, c);
    }
    
}
