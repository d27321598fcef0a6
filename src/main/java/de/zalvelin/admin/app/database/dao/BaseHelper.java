package de.zalvelin.admin.app.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database at schema version 2, so that a version 1 database runs Migration1To2;
 * a new database gets all tables.
 */
public abstract class BaseHelper extends SQLiteOpenHelper {

    public BaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Raising this number needs an upgrade path from version 2.
        super(context, name, factory, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passes false because a new database has no tables yet.
        DaoMaster.createAllTables(db, false);
    }
}
