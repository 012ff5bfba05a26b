/*
 * Configures a WebView for hybrid pages and adds two helpers: going back through history and
 * exposing an image-tap bridge to JavaScript. Nothing is configured at construction; the host must
 * call initSettings, which reads the network state once to pick the cache mode. It also disables
 * images below API 19, and UrlLoadingWebViewClient re-enables them after the page finishes
 * loading.
 */
package com.eldanex.finance.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldanex.finance.FinanceApp;
import com.eldanex.lib_base.util.NetworkUtil;

import java.io.File;

public class BaseWebView extends WebView {
	/**
	 * Subdirectory of the application cache directory that initSettings passes to setAppCachePath.
	 */
	private static final String APP_CACHE_DIR = "appWebCache";

	public BaseWebView(Context context) {
		super(context);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Removes three named JavaScript interfaces, but only on API levels 11 through 16; on any
	 * other level it does nothing. Any Throwable is printed and swallowed, so initSettings always
	 * completes.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static final void removeUnsafeJavascriptInterfaces(WebView webView) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.removeJavascriptInterface("searchBoxJavaBridge_");
				webView.removeJavascriptInterface("accessibility");
				webView.removeJavascriptInterface("accessibilityTraversal");
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	/**
	 * 添加JavaScript对象
	 */
	public void addOpenImageInterface(OpenImageJSObject openImageJSObject) {
		// Registers the bridge under the JavaScript name imageListener; passing null makes the
		// helper build a fresh bridge from this view's context.
		OpenImageJSObject.addJsInterface(this, openImageJSObject, getContext());
	}

	/**
	 * 回退操作
	 *
	 * @return true 如果执行了goBack，否则不执行任何操作。
	 */
	public boolean goBackIfPossible() {
		// Checks history first, so false tells the caller that no step back was taken and that it
		// should handle back itself.
		boolean isDoneBack = canGoBack();
		if (isDoneBack) {
			goBack();
		}
		return isDoneBack;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initSettings() {
		requestFocusFromTouch();
		WebSettings webSettings = getSettings();

		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);//识别html格式的meta viewport标签
		webSettings.setLoadWithOverviewMode(true);

		int version = Build.VERSION.SDK_INT;
		if (version >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// This mode is temporary: the network check further down always replaces it before
		// initSettings returns.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		webSettings.setTextZoom(100);

		// Below API 19 images start disabled; UrlLoadingWebViewClient.onPageFinished turns them
		// back on once a page has finished.
		if (version >= 19) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}

		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(false);
		setVerticalScrollBarEnabled(false);
		setVerticalScrollbarOverlay(false);
		setHorizontalScrollbarOverlay(false);
		setHorizontalScrollBarEnabled(false);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webSettings.setAppCacheEnabled(true);
		// The network is checked only here. When online, normal HTTP caching applies. When
		// offline, cached copies are used even if stale, with the network as a fallback; a later
		// change in connectivity does not update this.
		if (NetworkUtil.isNetworkAvailable(FinanceApp.getAppContext())) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setAppCachePath(FinanceApp.getAppContext().getCacheDir() + File.separator + APP_CACHE_DIR);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setSupportMultipleWindows(true);
		webSettings.setDatabaseEnabled(true);

		// Returning true consumes every long press, so WebView's own long-press handling never
		// runs.
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		});

		removeUnsafeJavascriptInterfaces(this);
	}

	public void releaseResources() {
	}
}
