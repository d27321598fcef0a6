// Stand-in for greenDAO's Query (unnamed in the project): runs a built SELECT with its bind arguments.
package de.a.a;

import java.util.List;

public class Query {

    private final a_2 dao;
    private final String sql;
    private final String[] args;

    Query(a_2 dao, String sql, String[] args) {
        this.dao = dao;
        this.sql = sql;
        this.args = args;
    }

    /** list */
    public List b() {
        return dao.loadList(sql, args);
    }
}
