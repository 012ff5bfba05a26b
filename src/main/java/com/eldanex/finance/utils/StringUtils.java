package com.eldanex.finance.utils;

import android.text.TextUtils;

/**
 * The older screens' text checks.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
