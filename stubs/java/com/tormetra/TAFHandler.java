package com.tormetra;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the market SDK's provider handler (the SDK itself can't be had): one named part of
 * TAFProvider. Every operation answers "nothing here" unless a handler overrides it.
 */
public abstract class TAFHandler {
    public Cursor query(String p, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public Uri insert(String p, ContentValues values) {
        return null;
    }

    public int delete(String p, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(String p, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public Bundle call(String method, String arg, Bundle extras) {
        return null;
    }
}
