/*
 * Stand-in for LitePal's FluentQuery (org.litepal), written from the app's callers: a where clause
 * with its arguments, run against the model's SQLite table by find and findFirst.
 */
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.find(modelClass, conditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
