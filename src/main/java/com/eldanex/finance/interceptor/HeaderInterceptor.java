/*
 * Rebuilds each outgoing request with user, push-token and device headers taken from UserUtils,
 * FinanceApp, DeviceInfo and Build, then passes it down the chain.
 */
package com.eldanex.finance.interceptor;

import android.os.Build;

import com.eldanex.finance.app.AppConstants;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String mobile = Build.MANUFACTURER + " " + Build.MODEL;
        // Caps the value at 20 chars; for example, a 26-char manufacturer-and-model string keeps
        // its first 20.
        if(mobile.length() > 20) {
            mobile = mobile.substring(0,20);
        }
        String sv = Build.VERSION.RELEASE;

        // header() replaces any value already set under the name, and OkHttp throws
        // NullPointerException on a null value, so every value set here must be non-null.
        requestBuilder.header("authtoken", UserUtils.getAuthtoken());
        requestBuilder.header("pushtoken", FinanceApp.pushToken);

        // 未登录或用户 id 为空时使用默认 id
        String guaguaId;
        // A logged-in user whose id has a character length above 0 keeps that id. A logged-out
        // user, or an id of length 0, gets the default id.
        if(UserUtils.isLoggedIn()){
            guaguaId = UserUtils.getGgId();
            int userIdLength = StringExtKt.calculateCharLength(guaguaId);
            if(userIdLength<=0){
                guaguaId = String.valueOf(AppConstants.DEFAULT_USER_ID);
            }
        } else {
            guaguaId = String.valueOf(AppConstants.DEFAULT_USER_ID);
        }

        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            // Asks the server to close the connection after the response instead of keeping it
            // alive.
            requestBuilder.header("Connection", "close");
        }

        // The same id is sent under both header names.
        requestBuilder.header("guaguaid", guaguaId);
        requestBuilder.header("guagua_id", guaguaId);
        requestBuilder.header("meck", UserUtils.getMeck());
        requestBuilder.header("did", deviceInfo.getAndroidId());
        requestBuilder.header("network", deviceInfo.getNetworkType());
        requestBuilder.header("mobile", mobile);
        requestBuilder.header("oemid", "28");
        requestBuilder.header("version", deviceInfo.getChannel());
        requestBuilder.header("sv", sv);
        requestBuilder.header("language", deviceInfo.getCountry());
        requestBuilder.header("channel", deviceInfo.getDeviceId());
        requestBuilder.header("dt", "" + deviceInfo.getVersionCode());
        requestBuilder.header("Last-Modified", "0");
        requestBuilder.header("User-Agent", "Android");
        requestBuilder.header("Origin", "https://www.origin.example");
        requestBuilder.method(request.method(), request.body());
        request = requestBuilder.build();
        return chain.proceed(request);
    }

}
