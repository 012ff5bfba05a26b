package com.eldanex.finance.utils.device.overlay;

import android.os.Build;

/** Which phone maker's system the app runs on, read from the device's maker name. */
final class RomChecker {

    private RomChecker() {
    }

    private static boolean maker(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name);
    }

    static boolean isMiui() {
        return maker("xiaomi");
    }

    static boolean isHuawei() {
        return maker("huawei");
    }

    static boolean isMeizu() {
        return maker("meizu");
    }

    static boolean isSmartisan() {
        return maker("smartisan");
    }
}
