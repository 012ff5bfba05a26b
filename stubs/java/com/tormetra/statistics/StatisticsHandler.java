package com.tormetra.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.tormetra.TAFHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the market SDK's statistics handler: the SDK's report server can't be had, so
 * events inserted through the provider are kept in memory and reported to no one.
 */
public class StatisticsHandler extends TAFHandler {
    private final List<ContentValues> events = new ArrayList<>();

    public StatisticsHandler(Context context) {
    }

    @Override
    public synchronized Uri insert(String p, ContentValues values) {
        events.add(values);
        return Uri.parse("content://statistics/" + events.size());
    }
}
