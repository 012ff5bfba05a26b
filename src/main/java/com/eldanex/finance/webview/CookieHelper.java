/*
 * Writes cookies for a URL into the process-wide CookieManager, reads them back, and clears them.
 * Every write goes through setCookieValue as a single name=value string. Below Lollipop each write
 * method then calls CookieSyncManager to persist the changes. setLoginCookies adds user identity,
 * or guest values, plus device details, and then any extra pairs from the caller.
 */
package com.eldanex.finance.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldanex.finance.app.AppConstants;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 处理WebView中Cookie
 */
@SuppressWarnings("deprecation")
public class CookieHelper {

	/**
	 * Reuses one builder across calls: it is emptied, filled with key=value and passed as a single
	 * cookie for url. For key meck and an empty value the cookie string is "meck="; a null value
	 * becomes the text "null".
	 */
	private static void setCookieValue(StringBuilder sb, CookieManager cookieManager, String url, String key,
			String value) {
		sb.delete(0, sb.length());
		sb.append(key);
		sb.append("=");
		sb.append(value);
		cookieManager.setCookie(url, sb.toString());
	}

	/**
	 * 清除Cookie
	 */
	public static void clearCookies() {
		// createInstance must run before getInstance. The sync after removal persists the emptied
		// store.
		CookieSyncManager.createInstance(FinanceApp.getAppContext());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		LogUtils.logDebugTagged("WebTag", "清除Cookie");
	}

	/**
	 * 获取Cookie
	 * 
	 * @param url
	 *            URL
	 * @return Cookie字符串
	 */
	public static String getCookies(String url) {
		// A null or empty URL returns null without consulting CookieManager.
		if (TextUtils.isEmpty(url))
			return null;

		CookieManager cookieManager = CookieManager.getInstance();
		return cookieManager.getCookie(url);
	}

	/**
	 * 设置Cookie
	 * 
	 * @param url
	 *            URL
	 * @param kvs
	 *            Cookie的键值对
	 */
	public static void setCookies(Context ctx, String url, Map<String, String> kvs) {
		// A null or empty map sets nothing and skips the sync and the log.
		if (kvs == null || kvs.isEmpty())
			return;

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		StringBuilder sb = new StringBuilder();
		Set<Entry<String, String>> entrys = kvs.entrySet();
		for (Entry<String, String> entry : entrys) {
			setCookieValue(sb, cookieManager, url, entry.getKey(), entry.getValue());
		}

		// The store is synced here only below Lollipop; on later levels this method does not flush
		// it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.createInstance(ctx);
			CookieSyncManager.getInstance().sync();
		}

		LogUtils.logDebugTagged("WebTag", "设置Cookie");
	}
	/**
	 * Writes the user cookies first, then the device cookies, then the caller's pairs; kvs may be
	 * null or empty.
	 */
	public static void setLoginCookies(Context ctx, String url, Map<String, String> kvs) {
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		NewUserInfo userInfo = UserUtils.getUserInfo();
		// When nobody is logged in, a fresh object replaces the stored user: its id is the guest
		// uid as text, and its three token fields are empty strings.
		if(!UserUtils.isLoggedIn()){
			userInfo = new NewUserInfo();
			userInfo.ggId = String.valueOf(AppConstants.GUEST_UID);
			userInfo.authtoken = "";
			userInfo.meck = "";
			userInfo.guagua_authtoken = "";
		}

		StringBuilder sb = new StringBuilder();
		setCookieValue(sb, cookieManager, url, "guagua_id", userInfo.ggId);
		setCookieValue(sb, cookieManager, url, "meck", userInfo.meck);
		setCookieValue(sb, cookieManager, url, "authtoken", userInfo.authtoken);
		// The same authtoken value is written under two cookie names.
		setCookieValue(sb, cookieManager, url, "login.authToken", userInfo.authtoken);
		setCookieValue(sb, cookieManager, url, "guagua.authToken.login", userInfo.guagua_authtoken);

		String moType = Build.MANUFACTURER + " " + Build.MODEL;
		// Caps the device label at 20 characters; for example, a 26-character "maker model" string
		// keeps only its first 20.
		if (moType.length() > 20) {
			moType = moType.substring(0, 20);
		}
		String os = Build.VERSION.RELEASE;


		setCookieValue(sb, cookieManager, url, "did", deviceInfo.getAndroidId());
		setCookieValue(sb, cookieManager, url, "network", deviceInfo.getNetworkType());
        setCookieValue(sb, cookieManager, url, "mobile", moType);
        setCookieValue(sb, cookieManager, url, "oemid", "28");
		setCookieValue(sb, cookieManager, url, "version", deviceInfo.getVersionName());
		setCookieValue(sb, cookieManager, url, "sv", os);
		setCookieValue(sb, cookieManager, url, "language", deviceInfo.getLanguage());
		setCookieValue(sb, cookieManager, url, "channel", deviceInfo.getChannel());
		setCookieValue(sb, cookieManager, url, "domain", "webapp.example");
		setCookieValue(sb, cookieManager, url, "Path", "/");

		// Extra pairs are written after the fixed cookies, in the map's iteration order.
		if ((kvs != null) && !kvs.isEmpty()) {
			Set<Map.Entry<String, String>> entrys = kvs.entrySet();
			for (Map.Entry<String, String> entry : entrys) {
				setCookieValue(sb, cookieManager, url, entry.getKey(), entry.getValue());
			}
		}

		if (Build.VERSION.SDK_INT < 21) {
			CookieSyncManager.createInstance(ctx);
			CookieSyncManager.getInstance().sync();
		}
		LogUtils.logDebugTagged("WebTag", "设置Cookie");
	}
}
