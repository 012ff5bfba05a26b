/*
 * Base RxJava 2 observer that passes each emission to onSuccess and each error to a hook chosen by
 * its type. It releases the upstream subscription when the stream completes or fails. onSubscribe
 * stores the Disposable that finish and dispose later release, and subclasses override onApiError
 * and onOtherError.
 */
package com.eldanex.finance.api.callback;

import io.reactivex.annotations.NonNull;
import com.eldanex.lib_base.log.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    public abstract void onSuccess(T t);

    /**
     * An ApiException with SILENT_ERROR_CODE (-100) is reported as a success with a null value, so
     * onSuccess must accept null. Every other code goes to handleError.
     */
    private void handleApiException(ApiException apiException){
        int code = apiException.getErrorCode();
        LogUtils.logInfo("错误信息--"+apiException.getMessage()+"错误码--"+code);
        switch (code){
            case ApiException.SILENT_ERROR_CODE:
                onSuccess(null);
                break;
            default:
                handleError(apiException);
                break;
        }
    }

    public void finish(){
        dispose();
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            onApiError(e.getErrorCode(), e.getMessage());
        } else {
            onOtherError(throwable);
        }
    }

    public void onApiError(int code, String msg) {}

    public void onOtherError(Throwable e) {}

    /**
     * Setting the field to null after disposing makes a second call do nothing.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public final void onComplete() {
        finish();
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof ApiException){
            handleApiException((ApiException) throwable);
        }else {
            handleError(throwable);
        }
        // Runs after the error hooks, so a subclass finish, such as hiding a dialog, happens only
        // once handling is done.
        finish();
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        this.disposable = disposable;
    }
}
