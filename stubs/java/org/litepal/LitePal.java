/*
 * Stand-in for LitePal (org.litepal), written from the app's callers: an ORM over Android's SQLite
 * that stores for real. Each LitePalSupport subclass is a table named after the class, with an id
 * and one column for each plain field (text, integer, real); tables are made on first use, so no
 * litepal.xml is read. The app calls initialize(context) once, from its Application.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;

import java.util.Collection;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Tables.open(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.find(modelClass, null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.find(modelClass, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> modelClass) {
        return Tables.count(modelClass);
    }

    /** conditions: a where clause and its arguments; none deletes every row. Returns the rows deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }

    /** Saves every model in one transaction: all are stored, or none. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Tables.db(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.saveThrows();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
