/*
 * Keeps one shared SQLiteOpenHelper for the uniwa.db file, whose only table, readed_article,
 * stores a bigint primary-key id, so each id appears at most once. getInstance creates the
 * instance lazily.
 */
package com.eldanex.finance.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadedArticleDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static ReadedArticleDbHelper instance;
    public static final byte[] LOCK = new byte[0];


    private ReadedArticleDbHelper(Context context) {

        super(context, "uniwa.db", null, DATABASE_VERSION);

    }

    /**
     * Synchronized so only one instance is made; the context from the first call is kept, and
     * later contexts are ignored.
     */
    public synchronized static ReadedArticleDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReadedArticleDbHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists readed_article(id bigint PRIMARY KEY)";
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only creates the table if it is missing, so existing rows stay, and any error
        // is swallowed.
        try {
            String sql = "create table if not exists readed_article(id bigint PRIMARY KEY)";
            db.execSQL(sql);
        } catch (Exception e) {


        }
    }


}
