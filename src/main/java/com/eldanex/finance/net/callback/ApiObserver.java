package com.eldanex.finance.net.callback;

import android.content.Context;

/**
 * The subscriber the older screens give for a call whose errors they toast or not by the flag.
 */
public abstract class ApiObserver<T> extends ApiSubscriber<T> {

    public ApiObserver(Context context, boolean show) {
        super(context, show);
    }
}
