/*
 * Opens payment, chat and dial URLs in other installed apps, and checks whether given packages are
 * installed. openPayUrl matches the URL against known schemes in a fixed order. Where a check
 * applies, it confirms the matching app's package through isAppInstalled, then hands the URL to
 * openUri, which fires an ACTION_VIEW intent and turns any failure into false. launchWechat starts
 * one app's launcher activity by explicit component and shows a toast if that fails.
 */
package com.eldanex.finance.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.eldanex.module_common.toast.ToastUtil;

/**
 * 第三方APP工具类
 */

public class ExternalAppUtils {

    public static final String PACKAGE_WECHAT = "com.tencent.mm";//微信
    public static final String PACKAGE_JD = "com.jingdong.app.mall";//京东APP
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";//QQ

    public static final String SCHEME_WECHAT_PAY = "weixin://wap/pay";
    public static final String SCHEME_JD = "openapp.jdmobile://";
    public static final String SCHEME_QQ_CHAT = "mqqwpa://im/chat";
    public static final String SCHEME_ALIPAYS = "alipays:";
    public static final String SCHEME_TEL = "tel:";

    public static final String KEYWORD_ALIPAY = "alipay";

    /**
     * getApplicationInfo is the test: a NameNotFoundException means not installed, and isTips
     * decides whether notice is shown as a toast. An empty packageName returns false without a
     * toast.
     */
    private static boolean isAppInstalled(Context context, String packageName, boolean isTips, String notice) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (isTips)
                ToastUtil.showToast(notice);
            return false;
        }
    }

    /**
     * Any exception from parsing the URI or starting the activity, such as no app handling it,
     * yields false instead of propagating.
     */
    private static boolean openUri(Context context, String url) {
        boolean bSuccess = false;
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            bSuccess = true;
        } catch (Exception e) {
        }
        return bSuccess;
    }



    //获取招商安装状态
    public static String getCmbInstallStatus(Context context) {
        PackageInfo packageInfo = null;
        try {
            // The result is a text flag, not a boolean: "1" when the package is found and "0" when
            // getPackageInfo throws.
            packageInfo = context.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo == null ? "0" : "1";
    }

    /**
     * Branches are tried in this order and the first match wins, so a URL containing several
     * schemes takes the earliest branch. Matching uses contains, so a scheme may appear anywhere
     * in the URL. A URL matching none returns false; a null url throws a NullPointerException at
     * the first contains.
     */
    public static boolean openPayUrl(Context context, String url) {

        boolean isOk = false;
        if (url.contains(SCHEME_WECHAT_PAY)) {
            // Only this branch shows a toast for a missing app; the PACKAGE_JD and PACKAGE_QQ
            // branches fail quietly with false.
            if (isAppInstalled(context, PACKAGE_WECHAT, true, "请您先安装微信后,再进行充值!")) {
                isOk = openUri(context, url);
            }


        } else if (url.contains(SCHEME_JD)) {
            if (isAppInstalled(context, PACKAGE_JD, false, "")) {
                isOk = openUri(context, url);
            }


        } else if (url.contains(SCHEME_QQ_CHAT)) {
            if (isAppInstalled(context, PACKAGE_QQ, false, "")) {
                isOk = openUri(context, url);
            }
        } else if (url.contains(SCHEME_TEL)) {
            // The dial screen is opened without any install check; a failure to start it
            // returns false.
            try {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (Exception e) {
                return false;
            }
            return true;
        } else if (url.contains(KEYWORD_ALIPAY) || url.contains(SCHEME_ALIPAYS)) {
            isOk = openUri(context, url);
        }

        return isOk;
    }

    /**
     * 打开微信
     */
    public static void launchWechat(Context ctx) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets the launch start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the package or activity is absent, startActivity throws and the catch shows the
            // toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            ctx.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }

    }
}
