// Stand-in for greenDAO's AbstractDaoMaster (obfuscated de.a.a.b_2): the database and a config per registered DAO class.
package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    protected final SQLiteDatabase a;
    protected final Map<Class<?>, de.a.a.b.a> c = new HashMap<Class<?>, de.a.a.b.a>();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        this.a = db;
    }

    /** registerDaoClass */
    protected void a(Class<? extends a_2> daoClass) {
        c.put(daoClass, new de.a.a.b.a(a, daoClass));
    }
}
