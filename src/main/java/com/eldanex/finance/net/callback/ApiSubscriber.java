package com.eldanex.finance.net.callback;

import android.content.Context;

import com.eldanex.finance.api.callback.RxSubscriber;

/**
 * RxSubscriber under the hooks the older screens override: onFailure after an error is handled,
 * onFinish when the call ends either way.
 */
public abstract class ApiSubscriber<T> extends RxSubscriber<T> {

    public ApiSubscriber(Context context) {
        super(context);
    }

    public ApiSubscriber(Context context, boolean show) {
        super(context, show);
    }

    @Override
    public void handleError(Throwable throwable) {
        onFailure(throwable);
    }

    public void onFailure(Throwable t) {
        super.handleError(t);
    }

    @Override
    public void finish() {
        super.finish();
        onFinish();
    }

    public void onFinish() {
    }
}
