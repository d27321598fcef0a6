// Stand-in for greenDAO's QueryBuilder (unnamed in the project): conditions joined with AND, ascending order.
package de.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QueryBuilder {

    private final a_2 dao;
    private final List<WhereCondition> conditions = new ArrayList<WhereCondition>();
    private final List<g> order = new ArrayList<g>();

    QueryBuilder(a_2 dao) {
        this.dao = dao;
    }

    /** where */
    public QueryBuilder a(WhereCondition condition, WhereCondition... more) {
        conditions.add(condition);
        Collections.addAll(conditions, more);
        return this;
    }

    /** order by the properties, ascending */
    public QueryBuilder a(g... properties) {
        Collections.addAll(order, properties);
        return this;
    }

    /** build */
    public Query a() {
        StringBuilder sql = new StringBuilder(dao.selectAll());
        String[] args = new String[conditions.size()];
        for (int i = 0; i < args.length; i++) {
            WhereCondition condition = conditions.get(i);
            sql.append(i == 0 ? " WHERE " : " AND ").append('"').append(condition.property.columnName).append("\"=?");
            args[i] = condition.value;
        }
        for (int i = 0; i < order.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append('"').append(order.get(i).columnName).append("\" ASC");
        }
        return new Query(dao, sql.toString(), args);
    }

    /** unique: the one matching entity, or null */
    @SuppressWarnings("unchecked")
    public <E> E b() {
        List list = a().b();
        return list.isEmpty() ? null : (E) list.get(0);
    }
}
