// Stand-in for greenDAO's DaoConfig (obfuscated de.a.a.b.a): a DAO's database, table and properties, read from the DAO class.
package de.a.a.b;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.g;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class a {

    public final SQLiteDatabase db;
    public final String tablename;
    /** The DAO's properties in column order. */
    public final g[] properties;
    public final g pkProperty;
    private de.a.a.a.d identityScope;

    public a(SQLiteDatabase db, Class<?> daoClass) {
        this.db = db;
        try {
            tablename = (String) daoClass.getField("TABLENAME").get(null);
            Class<?> propertiesClass = Class.forName(daoClass.getName() + "$Properties", true,
                    daoClass.getClassLoader());
            List<g> list = new ArrayList<g>();
            for (Field field : propertiesClass.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == g.class) {
                    list.add((g) field.get(null));
                }
            }
            Collections.sort(list, new Comparator<g>() {
                @Override
                public int compare(g left, g right) {
                    return left.ordinal - right.ordinal;
                }
            });
            properties = list.toArray(new g[list.size()]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the DAO description of " + daoClass.getName(), e);
        }
        g pk = null;
        for (g property : properties) {
            if (property.primaryKey) {
                pk = property;
            }
        }
        pkProperty = pk;
    }

    private a(a source) {
        db = source.db;
        tablename = source.tablename;
        properties = source.properties;
        pkProperty = source.pkProperty;
        identityScope = source.identityScope;
    }

    public a a() {
        return new a(this);
    }

    public void a(de.a.a.a.d type) {
        identityScope = type;
    }
}
