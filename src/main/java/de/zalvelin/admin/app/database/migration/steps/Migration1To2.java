/*
 * Upgrade step from schema version 1 to 2: it runs BaseMigration's onMigrate, reports 2 as the
 * version reached, and ends the chain by returning null as its next step.
 */
package de.zalvelin.admin.app.database.migration.steps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalvelin.admin.app.database.migration.Migration;

public class Migration1To2 extends BaseMigration {

	@Override
	public int migrate(Context context, SQLiteDatabase db, int oldVersion) {
		super.onMigrate(context, db, oldVersion);
		return this.getToVersion();
	}

	@Override
	public int getFromVersion() {
		return 1;
	}

	public int getToVersion() {
		return 2;
	}

	@Override
	public Migration getNext() {
		return null;
	}
}
