/*
 * Sends the user to settings where battery optimization can be lifted for this app, and checks
 * whether it already is. openBatteryWhitelistSettings tests brand predicates on
 * VendorBatteryIntents in a fixed order and calls the opener for the first one that matches, with
 * the generic opener as the fallback. isIgnoringBatteryOptimizations asks PowerManager about this
 * package. requestIgnoreBatteryOptimizations starts the standard
 * ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS screen for a result. The last two need API 23.
 */
package com.eldanex.lib_base.battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

/**
 * <p>用于处理电池优化白名单相关操作的工具类，支持不同品牌定制化跳转。</p>
 * <p>
 * 该类支持两种方式引导用户授予后台运行权限或将应用加入电池优化白名单：
 * <ul>
 *     <li>厂商定制页面跳转：针对 HUAWEI、Xiaomi、OPPO、vivo、Samsung 等品牌提供专有入口。</li>
 *     <li>系统标准跳转：Android 6.0+ 使用系统标准权限页跳转入口。</li>
 * </ul>
 */
public class BatteryOptimizationHelper {

    /**
     * 打开设置中的电池白名单相关页面。
     * 按品牌依次尝试跳转到定制界面，均不匹配时走通用入口。
     */
    public static void openBatteryWhitelistSettings(Context context) {
        // 1. 小米厂商定制页
        if (VendorBatteryIntents.isXiaomi()) {
            // Each brand block returns right after its opener, so exactly one page is opened per
            // call. Because the first matching predicate wins, reordering these blocks changes
            // which opener runs if two predicates ever match the same device.
            VendorBatteryIntents.openXiaomiSettings(context);
            return;
        }

        // 2. HUAWEI 厂商页
        if (VendorBatteryIntents.isHuawei()) {
            VendorBatteryIntents.openHuaweiSettings(context);
            return;
        }

        // 3. OPPO 厂商页
        if (VendorBatteryIntents.isOppo()) {
            VendorBatteryIntents.openOppoSettings(context);
            return;
        }

        // 4. vivo 厂商页
        if (VendorBatteryIntents.isVivo()) {
            VendorBatteryIntents.openVivoSettings(context);
            return;
        }

        // 5. Samsung 厂商页
        if (VendorBatteryIntents.isSamsung()) {
            VendorBatteryIntents.openSamsungSettings(context);
            return;
        }

        // 6. Meizu 厂商页
        if (VendorBatteryIntents.isMeizu()) {
            VendorBatteryIntents.openMeizuSettings(context);
            return;
        }

        // 7. Lenovo 厂商页
        if (VendorBatteryIntents.isLenovo()) {
            VendorBatteryIntents.openLenovoSettings(context);
            return;
        }

        // 8. Smartisan 厂商页（《锤子》手机）
        if (VendorBatteryIntents.isSmartisan()) {
            VendorBatteryIntents.openSmartisanSettings(context);
            return;
        }

        // 9. 其他品牌，走通用入口
        VendorBatteryIntents.openGenericSettings(context);
    }

    /**
     * 判断当前应用是否已忽略电池优化（即是否在系统白名单中）。
     * 仅适用于 Android 6.0（API 23）及以上。
     *
     * @return true 表示当前应用已在系统白名单，false 表示未在白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // The power service is looked up through the application context. A null service yields
        // false instead of throwing.
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 跳转至系统标准页面，引导用户将应用加入电池优化白名单。
     *
     * @param activity    请求的 Activity 实例，用于回调结果
     * @param requestCode 请求码，用于接收回调
     */
    @SuppressLint("BatteryLife")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        try {
            // 将应用添加到白名单
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request action reads its target app from a package: URI built from this
            // activity's package name, such as package:com.example.app.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result comes back to this activity's onActivityResult under requestCode.
            // isIgnoringBatteryOptimizations can then confirm whether the app is actually exempt.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // A failure to start the screen, such as ActivityNotFoundException when nothing
            // handles the action, is only printed. The caller gets no signal.
            e.printStackTrace();
        }
    }
}
