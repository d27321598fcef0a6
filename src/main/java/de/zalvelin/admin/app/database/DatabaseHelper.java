/*
 * Opens the app's SQLite database through BaseHelper and keeps the Context so that, on upgrade, it
 * can pass it and the open database to the migration step picked by the target version.
 */
package de.zalvelin.admin.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalvelin.admin.app.database.migration.Migration;
import de.zalvelin.admin.app.database.migration.steps.Migration1To2;
import de.zalvelin.admin.app.database.dao.BaseHelper;

public class DatabaseHelper extends BaseHelper {

	private Context context;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
		this.context = context;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a target version of 2 runs a migration; any other newVersion falls through and
		// leaves the schema as it is.
		switch (newVersion) {
			case 2:
				Migration migration = new Migration1To2();
				migration.migrate(this.context, db, oldVersion);
				break;
		}
	}

}
