package com.velrodor.market.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the market SDK's text formatter. Times (HHmmss) and dates (yyyyMMdd) come as
 * numbers; the SDK's type and status tables can't be had, so those texts are empty (their views
 * hide).
 */
public class StockTextFormatter {
    public static String getMarketCode(int setCode) {
        return setCode == 1 ? "SH" : setCode == 0 ? "SZ" : String.valueOf(setCode);
    }

    public static String getStockTypeText(Context context, int market) {
        return "";
    }

    public static String getStockStatusText(Context context, byte extraFlag) {
        return "";
    }

    public static String formatTimestamp(int time) {
        return String.format(Locale.US, "%02d:%02d:%02d", time / 10000, time / 100 % 100, time % 100);
    }

    public static String formatDate(int date) {
        return String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }
}
