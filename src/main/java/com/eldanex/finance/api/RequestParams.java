/*
 * Builds the HTTP header map and the request-parameter maps that the API layer sends. getHeaders
 * assembles headers from login state, DeviceInfo and Build. Each parameter builder starts from
 * getBaseParams, so every map carries loginType and channel before adding its own fields.
 * getPayParams also signs a query-style string of the payment fields with ApiClient's app key and
 * sends the signature beside them. Every value is read at call time from UserUtils, DeviceInfo and
 * system calls; nothing is cached here.
 */
package com.eldanex.finance.api;

import android.content.Context;
import android.os.Build;

import com.eldanex.finance.app.AppConstants;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.bean.CouponBean;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.finance.utils.SignatureVerifier;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.statics.MD5;
import com.eldanex.module_common.utils.statics.SystemUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * @description API请求参数.
 */
public class RequestParams {

    /**
     * A new map is built on each call, so changes a caller makes to it do not carry over to the
     * next request.
     */
    public static Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String model = Build.MANUFACTURER + " " + Build.MODEL;
        // Manufacturer and model are joined with a space; "samsung SM-G9910" (16 chars) is kept
        // whole, while any longer pair is cut to its first 20 characters.
        if (model.length() > 20) {
            model = model.substring(0, 20);
        }
        String osVersion = Build.VERSION.RELEASE;
        headers.put("authtoken", UserUtils.getAuthtoken());
        headers.put("pushtoken", FinanceApp.pushToken);
        String userId;
        // A logged-in user whose stored id does not parse to a positive long (0 is the fallback
        // passed in) is sent as DEFAULT_USER_ID, the same as a logged-out user.
        if (UserUtils.isLoggedIn()) {
            userId = UserUtils.getGgId();
            if (ConvertUtils.INSTANCE.parseStr2Long(userId, 0) <= 0) {
                userId = AppConstants.DEFAULT_USER_ID + "";
            }
        } else {
            userId = AppConstants.DEFAULT_USER_ID + "";
        }
        headers.put("guagua_id", userId);
        headers.put("guaguaid", userId);
        headers.put("meck", UserUtils.getMeck());
        headers.put("did", DeviceInfo.getInstance().getDeviceId());
        headers.put("network", DeviceInfo.getInstance().getNetworkType());
        headers.put("mobile", model);
        headers.put("oemid", "28");
        headers.put("version", DeviceInfo.getInstance().getVersionTag());
        headers.put("sv", osVersion);
        headers.put("language", DeviceInfo.getInstance().getCountry());
        headers.put("channel", DeviceInfo.getInstance().getChannel());
        headers.put("dt", DeviceInfo.getInstance().getVersionCode() + "");//当前版本号
        headers.put("Last-Modified","0");
        headers.put("User-Agent","Android");
        headers.put("Origin", "https://www.app.example");
        return headers;
    }

    /**
     * Each payment field goes both into a signed string and into the returned map. A non-null
     * dataBean adds giftId to both, and payType 25 adds installCmb to both. rechargeNum is fixed
     * at 0 and platform at 28.
     */
    public static HashMap<String, Object> getPayParams(Context context, int payType, long amount, CouponBean.DataBean dataBean) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        int rechargeNum = 0;
        int oemId = 28;

        // t is read once so that the signed string and the t parameter carry the same timestamp.
        long t = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // For payType 25, amount 100 and no coupon, this yields
        // "payType=25&rechargeAmount=100&rechargeNum=0&platform=28&guaguaId=<id>&buyerUid=<id>&iapProductId=&t=<t>&installCmb=<status>".
        // Field order and separators are part of what gets signed.
        builder.append("payType=").append(payType).append("&")
                .append("rechargeAmount=").append(amount).append("&")
                .append("rechargeNum=").append(rechargeNum).append("&")
                .append("platform=").append(oemId).append("&")
                .append("guaguaId=").append(UserUtils.getGgId()).append("&")
                .append("buyerUid=").append(UserUtils.getGgId()).append("&")
                .append("iapProductId=").append("").append("&")
                .append("t=").append(t);
        if (dataBean != null) {
            builder.append("&").append("giftId=").append(dataBean.userDiscountId);
        }
        // pay type 25 also reports whether the CMB app is installed
        if (payType == 25) {
            builder.append("&").append("installCmb=").append(ExternalAppUtils.getCmbInstallStatus(context));
        }
        String sign = SignatureVerifier.sign(builder.toString(), ApiClient.getAppKey());

        // Each signed field is repeated here under the same key and value; paySubType and sign go
        // only into the map.
        params.put("payType", payType);
        params.put("rechargeAmount", amount + "");
        params.put("platform", oemId);
        params.put("rechargeNum", rechargeNum);
        params.put("guaguaId", UserUtils.getGgId());
        params.put("buyerUid", UserUtils.getGgId());
        params.put("paySubType", 30);
        params.put("sign", sign);
        params.put("t", t);
        params.put("iapProductId", "");

        if (dataBean != null) {
            params.put("giftId", dataBean.userDiscountId);
        }

        if (payType == 25) {
            params.put("installCmb", ExternalAppUtils.getCmbInstallStatus(context));
        }
        return params;
    }

    /**
     * Reads screen, memory, locale and operator through the app-wide AppContext rather than a
     * caller's context. The + "" suffixes turn null results into the string "null".
     */
    public static HashMap<String, Object> getDeviceParams() {
        HashMap<String, Object> params = RequestParams.getBaseParams();

        params.put("imei", SystemUtils.INSTANCE.getIMEI(AppContext.getContext()));
        params.put("androidId", SystemUtils.INSTANCE.getAndroidId(AppContext.getContext()));

        params.put("device", Build.MANUFACTURER + "");
        // Width and height are joined with "x", e.g. "1080x2340".
        String res = ScreenUtils.getScreenWidth(AppContext.getContext()) + "x" + ScreenUtils.getScreenHeight(AppContext.getContext());
        params.put("screenSize", res);
        params.put("storageSpace", SystemUtils.INSTANCE.getTotalInternalMemorySize() + "");
        params.put("memorySize", SystemUtils.INSTANCE.getTotalRunningMemorySize(AppContext.getContext()) + "");
        params.put("cpuModel", SystemUtils.INSTANCE.getCpuName() + "");

        params.put("oemid", "28");
        params.put("channel", DeviceInfo.getInstance().getChannel());
        params.put("clientVer", DeviceInfo.getInstance().getVersionTag());//客户端版本信息
        params.put("sysVer", Build.VERSION.SDK_INT + "");
        params.put("countryCode", AppContext.getResources().getConfiguration().locale.getCountry() + "");
        params.put("nativeLanguage", AppContext.getResources().getConfiguration().locale.getLanguage() + "");
        // getDisplayName() gives the long, non-daylight zone name localized to the default locale,
        // not a zone ID.
        params.put("timeZone", TimeZone.getDefault().getDisplayName() + "");
        params.put("network", DeviceInfo.getInstance().getNetworkType() + "");
        params.put("unitType", Build.MODEL + "");
        params.put("isp", SystemUtils.INSTANCE.getOperators(AppContext.getContext()) + "");
        return params;
    }

    /**
     * Carries the same device fields as getDeviceParams, but reads screen, memory, country and
     * operator through the given context. It also adds identity fields (did, ggid, authToken,
     * pushToken) and a fixed reportType of "1".
     */
    public static HashMap<String, Object> getReportParams(Context context) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("did", DeviceInfo.getInstance().getDeviceId());
        // idfa is the MD5 of the device id string; a null id is hashed as "null" because of the +
        // "".
        params.put("idfa", MD5.INSTANCE.md5(DeviceInfo.getInstance().getDeviceId() + ""));
        params.put("device", Build.MANUFACTURER + "");
        String res = ScreenUtils.getScreenWidth(context) + "x" + ScreenUtils.getScreenHeight(context);
        params.put("screenSize", res);
        params.put("storageSpace", SystemUtils.INSTANCE.getTotalInternalMemorySize() + "");
        params.put("memorySize", SystemUtils.INSTANCE.getTotalRunningMemorySize(context) + "");
        // cpuModel and isp are stored as returned here, without the + "" used in getDeviceParams.
        params.put("cpuModel", SystemUtils.INSTANCE.getCpuName());
        params.put("oemid", 28 + "");
        params.put("channel", DeviceInfo.getInstance().getChannel());
        params.put("clientVer", DeviceInfo.getInstance().getVersionTag());//客户端版本信息
        params.put("sysVer", Build.VERSION.SDK_INT + "");
        params.put("countryCode", context.getResources().getConfiguration().locale.getCountry() + "");
        params.put("nativeLanguage", AppContext.getResources().getConfiguration().locale.getLanguage() + "");
        params.put("timeZone", TimeZone.getDefault().getDisplayName() + "");
        params.put("isp", SystemUtils.INSTANCE.getOperators(context));
        params.put("network", DeviceInfo.getInstance().getNetworkType());
        params.put("reportType", "1");
        params.put("ggid", UserUtils.getGgId());
        params.put("authToken", UserUtils.getAuthtoken() + "");
        params.put("pushToken", FinanceApp.pushToken);
        params.put("unitType", Build.MODEL + "");
        params.put("mac", "");
        return params;
    }

    /**
     * Later puts of "channel" by the other builders overwrite this entry with a value from the
     * same DeviceInfo source.
     */
    public static HashMap<String, Object> getBaseParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginType", UserUtils.getLoginType());
        params.put("channel", DeviceInfo.getInstance().getChannel());
        return params;
    }
}
