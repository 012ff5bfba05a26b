/*
 * Subscriber that shows a loading dialog from subscription until the stream completes or errors,
 * or until the user cancels the dialog. Cancelling calls finish, which disposes the request.
 */
package com.eldanex.finance.api.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;
import com.eldanex.finance.widget.LoadingDialog;

public abstract class LoadingSubscriber<T> extends RxSubscriber<T> {
    private Dialog dialog;

    public LoadingSubscriber(Context context, boolean show) {
        super(context, show);
        dialog = new LoadingDialog(context);
        // Touching outside the dialog cancels it, which triggers onDialogCancelled and so disposes
        // the upstream request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogCancelled();
            }
        });
    }

    @Override
    public void finish() {
        // Disposes first, then dismisses the dialog only if it is still showing, so calls from
        // both cancel and completion do not dismiss twice.
        super.finish();
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    public void onDialogCancelled(){
        finish();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }
}
