/*
 * Part of the LitePal stand-in (see org.litepal.LitePal): maps model classes to SQLite tables by
 * reflection of their fields, and runs the queries. Not an API of the library itself.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Tables {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = ConcurrentHashMap.newKeySet();

    private Tables() {
    }

    public static synchronized void open(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        database = null;
        created.clear();
    }

    /**
     * The database, with the model's table made if it isn't yet. The lock covers only the fields, so a
     * thread left waiting on an older database never holds up the next open().
     */
    public static SQLiteDatabase db(Class<?> model) {
        SQLiteDatabase db;
        synchronized (Tables.class) {
            if (database == null) {
                if (context == null) {
                    throw new IllegalStateException("LitePal.initialize(context) was not called");
                }
                // The file name is fixed here, where LitePal takes the database name and version
                // from litepal.xml.
                database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            }
            db = database;
        }
        if (!created.contains(model)) {
            // Tables are only made, never altered, so a field added to a model later gets no
            // column and read leaves it at its default; LitePal instead upgrades the schema when
            // the litepal.xml version rises.
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table(model))
                    .append(" (id integer primary key autoincrement");
            for (Field f : columns(model)) {
                sql.append(", \"").append(f.getName()).append("\" ").append(type(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            created.add(model);
        }
        return db;
    }

    public static <T> List<T> find(Class<T> model, String[] conditions, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db(model).query(table(model), null, where(conditions), args(conditions), null, null, "id", limit)) {
            List<Field> columns = columns(model);
            Constructor<T> constructor = model.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T row = constructor.newInstance();
                ((LitePalSupport) row).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : columns) {
                    read(row, f, c);
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + model.getName(), e);
        }
        return list;
    }

    public static int count(Class<?> model) {
        return (int) DatabaseUtils.queryNumEntries(db(model), table(model));
    }

    public static int delete(Class<?> model, String[] conditions) {
        // "1" makes SQLite count the rows when every row goes
        String where = where(conditions);
        return db(model).delete(table(model), where == null ? "1" : where, args(conditions));
    }

    static void save(LitePalSupport model) {
        Class<?> c = model.getClass();
        SQLiteDatabase db = db(c);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(c)) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("can't save " + c.getName(), e);
        }
        // A saved model whose row is gone is inserted again with a new id; LitePal's save only
        // updates a model already saved and inserts just one that never was.
        if (model.baseObjId > 0
                && db.update(table(c), values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            return;
        }
        model.baseObjId = db.insertOrThrow(table(c), "id", values);
    }

    private static void read(Object row, Field f, Cursor c) throws IllegalAccessException {
        int i = c.getColumnIndex(f.getName());
        Class<?> t = f.getType();
        if (i < 0 || c.isNull(i)) {
            if (i >= 0 && !t.isPrimitive()) {
                f.set(row, null);
            }
            return;
        }
        Object v;
        if (t == String.class) {
            v = c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            v = c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            v = c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            v = c.getShort(i);
        } else if (t == boolean.class || t == Boolean.class) {
            v = c.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            v = c.getFloat(i);
        } else {
            v = c.getDouble(i);
        }
        f.set(row, v);
    }

    private static String table(Class<?> model) {
        return '"' + model.getSimpleName() + '"';
    }

    /** The model's own fields of a plain type, up to LitePalSupport; a field named id is the row id. */
    private static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || Modifier.isFinal(m) || f.isSynthetic()
                        || type(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only strings, numbers and booleans map to columns; other fields, such as dates, byte arrays
     * or related models, are skipped, where LitePal stores those too.
     */
    private static String type(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        return null;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
