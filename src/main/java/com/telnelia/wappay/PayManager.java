/*
 * Process-wide singleton that stores the URL, return value and callback for one web payment and
 * opens ViewUrlActivity to show it. init must set the static Context before the first getInstance
 * call, or the constructor throws. ViewUrlActivity.finish later reads the stored callback, URL and
 * return value back.
 */
package com.telnelia.wappay;

import android.content.Context;
import android.content.Intent;

public final class PayManager {

    private PayHandler handler = new PayHandler(this);
    private static Context context;
    private String returnUrl;
    private String url;
    private IPayFinishCallback callback;

    private static PayManager instance;

    private PayManager() {
        if (context == null) {
            throw new IllegalArgumentException("must init Context first!");
        }
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context cont) {
        // Context is static, so a later init also changes the context that the existing instance
        // uses.
        context = cont;
    }

    /**
     * 开启支付页面
     *
     * @param url         请求参数
     * @param returnUrl   商户订单号
     */
    public final void startWebPay(String url, String returnUrl, IPayFinishCallback callback) {
        this.returnUrl = returnUrl;
        this.url = url;
        this.callback = callback;

        Intent intent = new Intent();
        intent.setClass(context, ViewUrlActivity.class);
        intent.putExtra("url", url);
        // Needed because the stored Context may be an application context, which cannot start an
        // activity outside a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public Context getContext() {
        return context;
    }

    public IPayFinishCallback getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
