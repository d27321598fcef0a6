// Stand-in for greenDAO's AbstractDaoSession (obfuscated de.a.a.c_2): the DAO of each entity class.
package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    private final Map<Class<?>, a_2> daos = new HashMap<Class<?>, a_2>();

    public c_2(SQLiteDatabase db) {
    }

    /** registerDao */
    protected void a(Class<?> entityClass, a_2 dao) {
        daos.put(entityClass, dao);
    }
}
