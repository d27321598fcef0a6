/*
 * One schema upgrade step: its starting version, a link to the next step, and migrate, which does
 * the work.
 */
package de.zalvelin.admin.app.database.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface Migration {

	Migration getNext();
	int getFromVersion();
	int migrate(Context context, SQLiteDatabase db, int oldVersion);

}
