package de.zalvelin.admin.app.database.migration.steps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalvelin.admin.app.database.dao.DaoMaster;
import de.zalvelin.admin.app.database.migration.Migration;

/**
 * Work shared by the migration steps.
 */
public abstract class BaseMigration implements Migration {

    /**
     * Creates the tables that the older schema lacks.
     */
    protected void onMigrate(Context context, SQLiteDatabase db, int oldVersion) {
        // Passing true leaves existing tables as they are and creates only the missing ones.
        // Existing tables are not altered.
        DaoMaster.createAllTables(db, true);
    }
}
