/*
 * Links image taps in a page to the photo viewer. addJsInterface exposes a bridge to JavaScript as
 * imageListener, and addImageClickListener injects a script that gives every img a click handler
 * calling it. Each handler captures its own index through an immediately invoked function: with
 * three images, tapping the second calls openImage(1, [src0, src1, src2]). openImage then starts
 * PhotoViewActivity with those values.
 */
package com.eldanex.finance.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.eldanex.finance.ui.activity.PhotoViewActivity;

/**
 * js转java的接口
 */
public class OpenImageJSObject {

    /**
     * Context used to start the viewer; it is kept for as long as the bridge lives.
     */
    private Context context;

    public OpenImageJSObject(Context context) {
        this.context = context;
    }

    /**
     * 给所有图片添加一个点击事件，让点击图片的时候js回调java方法
     *
     * @param webView
     */
    public static void addImageClickListener(WebView webView) {
        //为了js可以回调java的方法，要加协议
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); " +
                "var srcs = new Array();" +
                "for(var i=0;i<objs.length;i++)  {" +
                " srcs[i] = objs[i].src;  " +
                " }" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=(function(j)" +
                "      { " +
                "         return function(){window.imageListener.openImage(j, srcs); }" +
                "     })(i); " +
                " }" +
                "})()");

    }


    /**
     * 给js对象注册方法
     *
     * @param iXJSObject
     */
    @SuppressLint("AddJavascriptInterface")
    public static void addJsInterface(WebView webView, OpenImageJSObject iXJSObject, Context context) {
        // A null bridge is replaced by a new one built from the given context.
        if (iXJSObject == null) {
            iXJSObject = new OpenImageJSObject(context);
        }
        //为了API>=17，每个可以被JS调用的方法必须加上 @JavascriptInterface这个注解
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registered only on API 17 and above, where only @JavascriptInterface methods such as
            // openImage are reachable. Below that level nothing named imageListener is added, so
            // the injected handlers have no target.
            webView.addJavascriptInterface(iXJSObject, "imageListener");
        }
    }

    /**
     * 打开图片浏览器
     *
     * @param pos 图片在数组中的位置
     * @param arr 图片数组
     */
    @JavascriptInterface
    public void openImage(int pos, String[] arr) {
        // The argument order differs from the script: the URL array comes before the index.
        PhotoViewActivity.start(context, arr, pos);
    }
}
