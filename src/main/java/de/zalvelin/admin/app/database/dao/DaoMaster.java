/*
 * Registers the three table DAOs against a database at schema version 1, can create all their
 * tables at once, and hands out DaoSession objects built from the config map that registration
 * fills.
 */
package de.zalvelin.admin.app.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, each call skips a table that already exists instead of failing.
        PreviewScanDao.createTable(db, ifNotExists);
        QrCodeScanDao.createTable(db, ifNotExists);
        ModuleUpdatedAtDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        // Registration adds each DAO's config to daoConfigMap, which newSession hands to
        // DaoSession; a DAO left out here makes the session's lookup for it return null.
        registerDaoClass(PreviewScanDao.class);
        registerDaoClass(QrCodeScanDao.class);
        registerDaoClass(ModuleUpdatedAtDao.class);
    }

    /**
     * Defaults to a session-wide identity scope.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
