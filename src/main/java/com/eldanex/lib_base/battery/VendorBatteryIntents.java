/*
 * Matches the phone's maker by comparing names, ignoring case, with Build.BRAND and
 * Build.MANUFACTURER. Each maker's open method passes one package name to openVendorApp.
 * openVendorApp starts that package's launch intent, and falls back to this app's page in the
 * system settings when the package manager gives none. Every start adds FLAG_ACTIVITY_NEW_TASK, so
 * a non-activity context can be passed.
 */
package com.eldanex.lib_base.battery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's maker, and the maker's own app for background and battery settings. A maker's page
 * opens through that app; where the app is missing, the app's own system settings page opens.
 */
class VendorBatteryIntents {

    /**
     * Only static methods; the class is not meant to be instantiated.
     */
    private VendorBatteryIntents() {
    }

    /**
     * Returns true at the first name equal to either field, e.g. a BRAND of "ABC" matches the name
     * "abc"; no names gives false.
     */
    private static boolean isBrand(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    static boolean isXiaomi() {
        // Either of the two names is enough.
        return isBrand("xiaomi", "redmi");
    }

    static boolean isHuawei() {
        // Either of the two names is enough.
        return isBrand("huawei", "honor");
    }

    static boolean isOppo() {
        return isBrand("oppo");
    }

    static boolean isVivo() {
        return isBrand("vivo");
    }

    static boolean isSamsung() {
        return isBrand("samsung");
    }

    static boolean isMeizu() {
        return isBrand("meizu");
    }

    static boolean isLenovo() {
        return isBrand("lenovo");
    }

    static boolean isSmartisan() {
        return isBrand("smartisan");
    }

    static void openXiaomiSettings(Context context) {
        openVendorApp(context, "com.miui.securitycenter");
    }

    static void openHuaweiSettings(Context context) {
        openVendorApp(context, "com.huawei.systemmanager");
    }

    static void openOppoSettings(Context context) {
        openVendorApp(context, "com.coloros.phonemanager");
    }

    static void openVivoSettings(Context context) {
        openVendorApp(context, "com.iqoo.secure");
    }

    static void openSamsungSettings(Context context) {
        openVendorApp(context, "com.samsung.android.sm");
    }

    static void openMeizuSettings(Context context) {
        openVendorApp(context, "com.meizu.safe");
    }

    static void openLenovoSettings(Context context) {
        openVendorApp(context, "com.lenovo.security");
    }

    static void openSmartisanSettings(Context context) {
        openVendorApp(context, "com.smartisanos.security");
    }

    /** The app's own page in the system settings. */
    static void openGenericSettings(Context context) {
        // The "package:" URI names this app, so its own details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Needed for startActivity from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openVendorApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity, which triggers the
        // generic settings fallback.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openGenericSettings(context);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
