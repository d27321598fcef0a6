/*
 * Builds one DAO per table for a single session. For each table it clones the config registered by
 * the master and sets the requested identity scope on the clone. It then creates the DAO with that
 * config and this session, and registers it under its entity class so the base session can route
 * entity-level calls to the right DAO. The getters return those same three DAOs for the life of
 * the session.
 */
package de.zalvelin.admin.app.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig previewScanConfig;
    private final DaoConfig qrCodeScanConfig;
    private final DaoConfig moduleUpdatedAtConfig;

    private final PreviewScanDao previewScanDao;
    private final QrCodeScanDao qrCodeScanDao;
    private final ModuleUpdatedAtDao moduleUpdatedAtDao;

    /**
     * daoConfigMap must hold an entry for each DAO class, or the lookup gives null and the
     * config call throws.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The scope is set on the clone, not on the map's entry, so the master's shared config
        // keeps no scope from this session.
        previewScanConfig = daoConfigMap.get(PreviewScanDao.class).clone();
        previewScanConfig.initIdentityScope(type);

        qrCodeScanConfig = daoConfigMap.get(QrCodeScanDao.class).clone();
        qrCodeScanConfig.initIdentityScope(type);

        moduleUpdatedAtConfig = daoConfigMap.get(ModuleUpdatedAtDao.class).clone();
        moduleUpdatedAtConfig.initIdentityScope(type);

        // DAOs are built only after all three configs have their scopes, and each one receives
        // this session.
        previewScanDao = new PreviewScanDao(previewScanConfig, this);
        qrCodeScanDao = new QrCodeScanDao(qrCodeScanConfig, this);
        moduleUpdatedAtDao = new ModuleUpdatedAtDao(moduleUpdatedAtConfig, this);

        // Keyed by entity class, so a session call given a PreviewScan is routed to
        // previewScanDao.
        registerDao(PreviewScan.class, previewScanDao);
        registerDao(QrCodeScan.class, qrCodeScanDao);
        registerDao(ModuleUpdatedAt.class, moduleUpdatedAtDao);
    }
    
    public PreviewScanDao getPreviewScanDao() {
        return previewScanDao;
    }

    public QrCodeScanDao getQrCodeScanDao() {
        return qrCodeScanDao;
    }

    public ModuleUpdatedAtDao getModuleUpdatedAtDao() {
        return moduleUpdatedAtDao;
    }

}
