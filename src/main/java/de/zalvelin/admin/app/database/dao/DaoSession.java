package de.zalvelin.admin.app.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.c_2;

import java.util.Map;

public class DaoSession extends c_2 {

    private final de.a.a.b.a previewScanConfig;
    private final de.a.a.b.a qrCodeScanConfig;
    private final de.a.a.b.a moduleUpdatedAtConfig;

    private final PreviewScanDao previewScanDao;
    private final QrCodeScanDao qrCodeScanDao;
    private final ModuleUpdatedAtDao moduleUpdatedAtDao;

    /**
     * daoConfigMap must hold an entry for each DAO class, or the cast result is null and the
     * config call throws.
     */
    public DaoSession(SQLiteDatabase db, de.a.a.a.d type, Map daoConfigMap) {
        super(db);

        // Works on a copy of the shared config, so the session's type setting stays local to this
        // session.
        previewScanConfig = ((de.a.a.b.a) daoConfigMap.get(PreviewScanDao.class)).a();
        previewScanConfig.a(type);

        qrCodeScanConfig = ((de.a.a.b.a) daoConfigMap.get(QrCodeScanDao.class)).a();
        qrCodeScanConfig.a(type);

        moduleUpdatedAtConfig = ((de.a.a.b.a) daoConfigMap.get(ModuleUpdatedAtDao.class)).a();
        moduleUpdatedAtConfig.a(type);

        // DAOs are built only after their configs are set up.
        previewScanDao = new PreviewScanDao(previewScanConfig, this);
        qrCodeScanDao = new QrCodeScanDao(qrCodeScanConfig, this);
        moduleUpdatedAtDao = new ModuleUpdatedAtDao(moduleUpdatedAtConfig, this);

        // Maps each entity class to its DAO so base-class calls taking an entity find the right
        // table.
        a(PreviewScan.class, previewScanDao);
        a(QrCodeScan.class, qrCodeScanDao);
        a(ModuleUpdatedAt.class, moduleUpdatedAtDao);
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
