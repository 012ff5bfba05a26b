package com.eldanex.finance.utils;

import org.json.JSONObject;

/**
 * Reads a push message's fields: a missing or mistyped field gives the default (0, or "" for
 * text) instead of an exception.
 */
public class JsonUtils {

    public static int getInt(JSONObject object, String key) {
        return getInt(object, key, 0);
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    public static String getString(JSONObject object, String key) {
        return object.optString(key, "");
    }
}
