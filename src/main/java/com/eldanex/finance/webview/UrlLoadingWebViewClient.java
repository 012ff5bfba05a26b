/*
 * A WebViewClient that passes each navigation through a command parser and then a payment-URL
 * check before WebView may load it. After every page finishes it re-injects the image tap
 * handlers.
 */
package com.eldanex.finance.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldanex.finance.navigation.NavigationHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.lib_base.log.LogUtils;

public class UrlLoadingWebViewClient extends WebViewClient {
	
	/**
	 * Created in the constructor and never reassigned; addUrlHandler supplies the actions it
	 * dispatches to.
	 */
	private WebCmdParser urlInterceptor;
	
	public UrlLoadingWebViewClient(){
		urlInterceptor = new WebCmdParser();
	}
	
	public void addUrlHandler(NavigationHandler handler){
		urlInterceptor.setActions(handler);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// Injected after each page because every new page brings img elements that have no
		// handlers.
		OpenImageJSObject.addImageClickListener(webView);
		// Restores the image loading that initSettings turns off below API 19.
		if (!webView.getSettings().getLoadsImagesAutomatically()) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		LogUtils.logDebugTagged("WebTag", "shouldOverrideUrlLoading url=" + url);
		// Order matters: a URL the parser handles never reaches the payment check. True from
		// either check stops WebView from loading the URL; otherwise the base class result
		// applies.
		if (urlInterceptor != null && urlInterceptor.handleCommand(url)){
			return true;
		}

		if (ExternalAppUtils.openPayUrl(webView.getContext(), url))
			return true;
		return super.shouldOverrideUrlLoading(webView, url);
	}
}
