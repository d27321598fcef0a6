// Stand-in for greenDAO's AbstractDao (obfuscated de.a.a.a_2): runs the generated DAO's bindings and reads over SQLiteDatabase.
package de.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {

    protected final de.a.a.b.a config;
    protected final SQLiteDatabase db;

    public a_2(de.a.a.b.a config, c_2 session) {
        this.config = config;
        this.db = config.db;
    }

    /** getKey */
    public abstract Object a(Object entity);

    /** updateKeyAfterInsert */
    protected abstract Object a(Object entity, long rowId);

    /** bindValues: columns in order from 1 */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    /** readKey */
    public abstract Object c(Cursor cursor, int offset);

    /** readEntity */
    public abstract Object d(Cursor cursor, int offset);

    /** isEntityUpdateable */
    protected abstract boolean a();

    /** Inserts the entities in one transaction; a row that clashes with a UNIQUE column is replaced. */
    public void a(Object... entities) {
        db.beginTransaction();
        try {
            SQLiteStatement stmt = db.compileStatement(insertOrReplaceSql());
            try {
                for (Object entity : entities) {
                    insert(stmt, entity);
                }
            } finally {
                stmt.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** insertOrReplace: returns the row id */
    public long b(Object entity) {
        SQLiteStatement stmt = db.compileStatement(insertOrReplaceSql());
        try {
            return insert(stmt, entity);
        } finally {
            stmt.close();
        }
    }

    /** delete by key */
    public void c(Object entity) {
        Object key = a(entity);
        if (key != null) {
            db.delete(quote(config.tablename), quote(config.pkProperty.columnName) + "=?",
                    new String[]{String.valueOf(key)});
        }
    }

    /** update by key */
    public void e(Object entity) {
        if (!a()) {
            throw new UnsupportedOperationException("Entity of " + config.tablename + " is not updateable");
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(config.tablename)).append(" SET ");
        for (int i = 0; i < config.properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(quote(config.properties[i].columnName)).append("=?");
        }
        sql.append(" WHERE ").append(quote(config.pkProperty.columnName)).append("=?");
        SQLiteStatement stmt = db.compileStatement(sql.toString());
        try {
            a(stmt, entity);
            Object key = a(entity);
            if (key instanceof Number) {
                stmt.bindLong(config.properties.length + 1, ((Number) key).longValue());
            } else {
                stmt.bindString(config.properties.length + 1, String.valueOf(key));
            }
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /** loadAll */
    public List f() {
        return h().a().b();
    }

    /** deleteAll */
    public void g() {
        db.delete(quote(config.tablename), null, null);
    }

    /** queryBuilder */
    public QueryBuilder h() {
        return new QueryBuilder(this);
    }

    private long insert(SQLiteStatement stmt, Object entity) {
        a(stmt, entity);
        long rowId = stmt.executeInsert();
        a(entity, rowId);
        return rowId;
    }

    private String insertOrReplaceSql() {
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < config.properties.length; i++) {
            columns.append(i == 0 ? "" : ",").append(quote(config.properties[i].columnName));
            values.append(i == 0 ? "?" : ",?");
        }
        return "INSERT OR REPLACE INTO " + quote(config.tablename) + " (" + columns + ") VALUES (" + values + ")";
    }

    String selectAll() {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < config.properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(quote(config.properties[i].columnName));
        }
        return sql.append(" FROM ").append(quote(config.tablename)).toString();
    }

    List loadList(String sql, String[] args) {
        List list = new ArrayList();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(d(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
