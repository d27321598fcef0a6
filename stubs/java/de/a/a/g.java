// Stand-in for greenDAO's Property (obfuscated de.a.a.g): one column of an entity table.
package de.a.a;

public class g {

    public final int ordinal;
    public final boolean primaryKey;
    public final String columnName;

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** Condition "column equals value". */
    public WhereCondition a(Object value) {
        return new WhereCondition(this, value);
    }
}
