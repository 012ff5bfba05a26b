/*
 * Keeps the SQLite file holding gift_list: it creates the table on first open, rebuilds it when
 * upgrading from version 1, and wraps common SQLiteDatabase calls. Most wrappers log under the
 * DBTag tag, take the class-wide LOCK, and run on one cached handle that getDatabase opens on
 * demand and reopens after a close. onCreate and onUpgrade store the handle they receive in that
 * cache, which lets execSql run during an upgrade. GiftDao reaches an instance through FinanceApp
 * for every gift read and write.
 */
package com.eldanex.finance.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldanex.lib_base.log.LogUtils;

public class GiftDbHelper extends SQLiteOpenHelper {

    //数据库版本号
    private static final int DATABASE_VERSION = 2;

    /**
     * Passed to SQLiteOpenHelper as the file name, so the file on disk has exactly this name, with
     * no suffix added.
     */
    public static final String DATABASE_NAME = "guagua";
    /**
     * The version-1 upgrade drops gift_list by its literal name, so renaming this constant alone
     * would make that drop miss the new table.
     */
    public static final String TABLE_NAME = "gift_list";
    /**
     * typeId is not null: a row without it is rejected, and insert then returns -1 rather than
     * throwing.
     */
    private static final String CREATE_GIFT_TABLE_SQL = "create table " + TABLE_NAME + "(_id integer primary key autoincrement,"
            + DbContract.GiftColumns.GIFT_ID + " integer,"
            + DbContract.GiftColumns.BASE_GOOD_ID + " integer,"
            + DbContract.GiftColumns.TYPE_ID + " integer not null,"
            + DbContract.GiftColumns.TYPE_NAME + " text,"
            + DbContract.GiftColumns.GIFT_PRICE + " float,"
            + DbContract.GiftColumns.EXCHANGE_PRICE + " float,"
            + DbContract.GiftColumns.GIFT_DESC + " text,"
            + DbContract.GiftColumns.GIFT_SRC + " text,"
            + DbContract.GiftColumns.GREAT_GIFT_URL + " text,"
            + DbContract.GiftColumns.GREAT_GIFT_ANIMAL_ENABLE + " integer,"
            + DbContract.GiftColumns.GIFT_VERSION + " text,"
            + DbContract.GiftColumns.GIFT_VIEW_SRC + " text,"
            + DbContract.GiftColumns.GIFT_NAME + " text,"
            + DbContract.GiftColumns.UNIT + " text)";

    /**
     * Public and static, so every instance and any outside code that locks on it share one
     * monitor. Java monitors are reentrant, so when onUpgrade runs inside a wrapper's first
     * getDatabase call, its execSql calls do not block.
     */
    public static final Object LOCK = new Object();
    /**
     * Shared by every wrapper; getDatabase checks for both a null handle before the first open and
     * a closed one after close.
     */
    private SQLiteDatabase database;


    public GiftDbHelper(Context ctx) {

        // The constructor does not open the file; that happens on the first getDatabase call,
        // which may trigger onCreate or onUpgrade.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_GIFT_TABLE_SQL);
    }

    private SQLiteDatabase getDatabase() {
        // getReadableDatabase returns a writable database unless the file can only be opened
        // read-only, which is why deletes, inserts and updates also go through here.
        if (database == null || !database.isOpen()) {
            database = getReadableDatabase();
        }
        return database;
    }

    /**
     * Deletes every row of the named table without taking LOCK or logging, unlike the wrappers
     * below.
     */
    public void clearTable(final String name) throws Exception {
        final SQLiteDatabase db = this.getDatabase();
        db.delete(name, null, null);
    }

    @Override
    public void close() {
        // Holding the lock keeps any wrapper from being mid-call while the handle closes; the next
        // wrapper call reopens it through getDatabase.
        synchronized (LOCK) {
            super.close();
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns the number of rows removed; a null whereClause removes all of them, which is how
     * GiftDao.clearAll empties the table.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "delete table = " + table + ", where = " + whereClause);
            return getDatabase().delete(table, whereClause, whereArgs);
        }
    }

    /**
     * Errors surface to the caller as SQLException instead of being caught here.
     */
    public void execSql(String sql, Object[] bindArgs) throws SQLException {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "execSQL sql = " + sql);
            getDatabase().execSQL(sql, bindArgs);
        }
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row; insertOrThrow throws SQLException
     * in that case instead.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "insert table = " + table);
            return getDatabase().insert(table, nullColumnHack, values);
        }
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "insertOrThrow table = " + table);
            return getDatabase().insertOrThrow(table, nullColumnHack, values);
        }
    }

    /**
     * Counts sqlite_master entries for a table with this name whose create statement contains
     * columnName anywhere, so ("gift_list", "giftName") is true once the table exists. LIKE
     * matches substrings without regard to ASCII case, so a fragment such as "gift" also matches.
     * A null table returns false, while a null columnName throws inside the try, is logged, and
     * also gives false.
     */
    public boolean tableExists(String table, String columnName) {
        if (table == null) {
            return false;
        }

        boolean isExist = false;
        Cursor c = null;
        try {
            String sql = "select count(1) as c from sqlite_master where type ='table' and name = ? and sql like ?";
            synchronized (LOCK) {
                // Only the query runs under the lock; the count is read after the lock is
                // released.
                c = getDatabase().rawQuery(sql, new String[]{table.trim(), "%" + columnName.trim() + "%"});
            }
            if (c.moveToNext()) {
                isExist = c.getInt(0) > 0;
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return isExist;
    }

    /**
     * The cursor is handed back after the lock is released, and the caller must close it, as
     * GiftDao does in finally.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "query table = " + table);
            return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }
    }

    /**
     * A null limit, which GiftDao.findAll passes, adds no LIMIT clause.
     */
    public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy, String limit) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "query table = " + table);
            return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "rawQuery sql = " + sql);
            return getDatabase().rawQuery(sql, selectionArgs);
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (LOCK) {
            LogUtils.logInfoTagged("DBTag", "update table = " + table);
            return getDatabase().update(table, values, whereClause, whereArgs);
        }
    }

    public void reset() throws Exception {
    }

    /**
     * Runs inside the first getDatabase call when the file has no tables yet. Caching db first
     * lets any code reached from here use getDatabase without reopening the file, which
     * SQLiteOpenHelper refuses while an open is still in progress.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.logInfoTagged("DBTag", "onCreate");
        database = db;
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logInfoTagged("DBTag", "onUpgrade");
        // This must come before execSql, so that getDatabase returns this handle instead of
        // calling getReadableDatabase again while the upgrade is still in progress.
        database = db;
        // Only a version-1 file is changed, and dropping the table deletes every stored gift, so
        // the gift list has to be saved again afterwards.
        switch (oldVersion){
            case 1:
                //将gift_list表删掉重新创建
                execSql("drop table gift_list", new Object[]{});
                // Recreates the table with the current schema, including the not-null typeId
                // column.
                execSql(CREATE_GIFT_TABLE_SQL, new Object[]{});
        }
    }
}
