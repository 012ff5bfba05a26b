/*
 * Shows a web payment page in a WebView inside a pull-to-refresh container, loading the url extra,
 * or AppState.defaultUrl when none is given. Before loading, the WebView gets JavaScript, storage
 * and cache settings, both clients, and the cookies for the page's host. finish() first steps back
 * through web history when allowed. Only the final close clears cookies and returns a result
 * intent, which carries RECHARGE_FAIL_KEY while shouldNotifyFail is true.
 */
package com.eldanex.finance.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.h.CookieUtil;
import com.eldanex.finance.h.ScreenUtils;
import com.eldanex.finance.widget.GGWebView;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("deprecation")
public class WebRechargeActivity extends PersonBaseActivity implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	GGWebView externalWebContainer;
	WebView externalWebView;
	PullToRefreshScrollView externalPullToRefreshWebView;
	String url;
	boolean payInProgress = false;
	View loadingView;

	String rechargeType;
	String money;
	String payUserId;

	public static String RECHARGE_FAIL_KEY = "SHOULDENTERRECHARGEFAIL";

	/**
	 * Defaults to true, so the closing result reports failure unless this is cleared first.
	 */
	boolean shouldNotifyFail = true;
	
	boolean needReload  = false;
	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// needReload is cleared because this pull reloads the page itself.
		needReload  = false ;
		externalWebView.reload();
	}

	@Override
	protected final boolean isPullEnabled() {
		return true;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_recharge_layout);
		setTitle("银行卡支付");
		setRightIcon(R.drawable.refresh);		  
		url = getIntent().getStringExtra("url");
		rechargeType = getIntent().getStringExtra("type");
		money = getIntent().getStringExtra("WebRechargeActivity_Money");
		payUserId = getIntent().getStringExtra("payUserId");
		if (url == null) {
			url = AppState.defaultUrl;
		}
		loadingView = findViewById(R.id.external_loading_view);
		ScreenUtils.setFullScreen(this, false);
		externalWebContainer = (GGWebView) findViewById(R.id.external_web_view);
		externalWebContainer.initWebView();
		externalPullToRefreshWebView = externalWebContainer.getPullView();
		externalPullToRefreshWebView.setOnRefreshListener(this);
		externalWebView = externalWebContainer.getWebView();
		WebSettings setting = externalWebView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setAllowFileAccess(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setDomStorageEnabled(true);
		setting.setAppCacheEnabled(true);
		setting.setDatabaseEnabled(true);
		// setPageCacheCapacity exists only on the WebSettingsClassic class and is reached by
		// reflection with a capacity of 5. Where the class is absent, the ClassNotFoundException
		// is ignored and loading goes on.
		try {
			Class<?> algClass = Class
					.forName("android.webkit.WebSettingsClassic");
			Method algFromInstanceMethod = algClass.getMethod(
					"setPageCacheCapacity", int.class);
			algFromInstanceMethod.invoke(setting, 5);

		} catch (ClassNotFoundException classCastEx) {
		} catch (NoSuchMethodException noSuchMethodEx) {
			noSuchMethodEx.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		externalWebView.setWebViewClient(new RechargeWebViewClient(this));
		externalWebView.setWebChromeClient(new RechargeChromeClient(this));
		try {
			// Cookies are set for the page host before loadUrl so the first request carries them.
			// A malformed url is only logged, and the page is still loaded.
			CookieUtil.setCookies(this, new URL(url).getHost());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		externalWebView.loadUrl(url);		
	}

	@Override
	public void finish() {
		// While no payment is in progress, the page state is 8 and the web view can go back, this
		// steps back in history and runs GoBackFinishTask 50 ms later instead of closing.
		if (!payInProgress
				&& externalWebContainer.getPageState() == 8
				&& externalWebView.canGoBack()) {
			externalWebView.goBack();
			externalWebView.postDelayed(new GoBackFinishTask(this), 50);
		} else {
			// removeAllCookie clears every WebView cookie in the app, not only this host's.
			CookieManager.getInstance().removeAllCookie();// 清除cookie
			CookieSyncManager.getInstance().sync();
			Intent it = new Intent();
			if (shouldNotifyFail) {
				it.putExtra(RECHARGE_FAIL_KEY, true);
			}
			// The result code is always RESULT_OK; the outcome is carried only by the
			// RECHARGE_FAIL_KEY extra.
			setResult(RESULT_OK, it);
			super.finish();
		}
	}

	@Override
	public void onRightBtnClick(View v) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessageRes(R.string.recharge_qqgroup_tip);
		builder.setNegativeButtonRes(R.string.recharge_qqgroup_copy,
				null);
		builder.setPositiveButtonRes(R.string.recharge_qqgroup_join,
				new JoinGroupListener(this));
		builder.show();
	}

	// Closes the page without the web history check done in finish().
	void finishWithoutGoBack() {
		// This also skips the cookie clearing and setResult in finish(), so the caller gets
		// RESULT_CANCELED unless a result was set earlier.
		super.finish();
	}
}
