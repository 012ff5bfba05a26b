/*
 * Base for list adapters that render each content entry as HTML in a WebView. It provides shared
 * page templates, a WebView client and a JavaScript bridge for images. After a page loads, the
 * client runs a script that attaches a click handler to each img element. A click calls openImage,
 * which opens PhotoViewActivity with all image addresses and the clicked index. The body of
 * pageHtml holds only an "@" marker.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.GraphicVipDetailBean;
import com.eldanex.finance.ui.activity.PhotoViewActivity;

import java.util.List;

public abstract class BaseH5Adapter extends BaseQuickAdapter<GraphicVipDetailBean.ContentsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * These image rules cap each picture at the WebView width and keep its aspect ratio.
     */
    protected static String headHtml = "<head><style>* {word-wrap:break-word;word-break:break-all;}<meta name=\"viewport\" content=\"width=device-width, ,initial-scale=1, maximum-scale=1, minimum-scale=1,user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    protected static String pageHtml = "<html>" + headHtml + "<style>* {font-size:12pt;line-height:24px;color:#1e282d;} p {color:#1e282d;} a {color:#1e282d;} pre {font-size:12pt;line-height:24px;font-family:Arial,Courier New;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#F2F2F2;padding:5px;}</style><style>img{max-width: 100%; width:auto; height:auto;}</style><body>@</body></html>";

    protected Context context;

    public BaseH5Adapter(Context context, List<GraphicVipDetailBean.ContentsBean> data) {
        super(R.layout.item_twvipdetail_content, data);
        this.context = context;
    }

    protected class Javascript {
        @JavascriptInterface
        public void openImage(int currentImagePosition, String[] imgUrls) {
            Intent intent = new Intent();
            intent.setClass(context, PhotoViewActivity.class);
            intent.putExtra("imgUrls", imgUrls);
            intent.putExtra("index", currentImagePosition);
            context.startActivity(intent);
        }
    }

    protected class H5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link in the content, so the row
            // never navigates away from the rendered HTML.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            view.clearView();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The script is injected only after the page finishes, when the img elements exist and
            // can receive handlers.
            injectImageScript(view);
        }
    }

    // Binds a click handler to every image that opens the image viewer via window.imageListener
    protected void injectImageScript(WebView view) {
        // All sources are collected first. Each handler is built by an immediately called function
        // that captures its own index j. A plain closure over i would see the final loop value, so
        // every click would report objs.length.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var srcs = new Array();" +
                "for(var i=0;i<objs.length;i++) " +
                " { srcs[i] = objs[i].src;  " +
                " }" +
                "for(var i=0;i<objs.length;i++) " +
                " {   " +
                " objs[i].onclick=(function(j)   " +
                "   {     " +
                "     return function(){" +
                "window.imageListener.openImage(j, srcs); }  " +
                "   })(i); " +
                " }" +
                "})()");
    }
}
