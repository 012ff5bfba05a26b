package com.eldanex.finance.network.okhttp;

import android.content.Context;

import com.eldanex.finance.api.callback.ApiException;
import com.eldanex.finance.api.callback.RxSubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The older screens' answer to a request of network.ApiClient: onSuccess with the content, else
 * onFailure with the server's code and message, or onError; onComplete after each. The messages
 * are shown as RxSubscriber shows them (a toast when showToast is set).
 */
public abstract class JsonCallback<T> implements Observer<T> {
    private final RxSubscriber<T> feedback;

    public JsonCallback(Context context) {
        this(false, context);
    }

    public JsonCallback(boolean showToast, Context context) {
        feedback = new RxSubscriber<T>(context, showToast) {
            @Override
            public void onSuccess(T t) {
            }
        };
    }

    public abstract void onSuccess(T t);

    public void onFailure(int code, String message) {
        feedback.onApiError(code, message);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == ApiException.SILENT_ERROR_CODE) {
            // No content: a request whose answer carries none succeeded.
            onSuccess(null);
        } else if (e instanceof ApiException) {
            onFailure(((ApiException) e).getErrorCode(), e.getMessage());
        } else {
            feedback.onOtherError(e);
        }
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
