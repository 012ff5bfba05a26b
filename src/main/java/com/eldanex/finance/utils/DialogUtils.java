/*
 * Builds MessageDialog variants from string resources or text, and manages one shared static
 * loading dialog. Each builder sets a message and buttons through MessageDialog.Builder and
 * returns the dialog unshown; all except the login prompt make it non-cancelable. showLoginPrompt
 * is the one builder path that shows its dialog itself. showLoading and dismissLoading share the
 * loadingDialog field: showLoading builds a new dialog whenever none is showing, and
 * dismissLoading drops the reference so the next showLoading builds a fresh one with its own
 * Context.
 */
package com.eldanex.finance.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldanex.finance.R;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.widget.LoadingDialog;
import com.eldanex.finance.widget.NoNetDialog;

/**
 * loadingDialog is one shared static instance, built with the Context of the caller that shows
 * it while none is showing.
 */
public class DialogUtils {
    public static final String TAG = "UIUtils";
    private static Dialog loadingDialog;


    /**
     * Does nothing when no dialog exists. Otherwise it dismisses only a showing dialog, but always
     * clears the field, so a dialog already hidden by a touch is released too.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Returns an unshown LoadingDialog; showLoading passes isFullScreen false and isKeepOn true.
     * Because it is cancelable by touch, the user can close it without dismissLoading, which
     * showLoading then sees through isShowing.
     */
    public static LoadingDialog createLoadingDialog(Context context, boolean isFullScreen, boolean isKeepOn) {
        return new LoadingDialog(context).setFullScreen(isFullScreen).setKeepScreenOn(isKeepOn).setCanceledOnTouch(true);
    }

    public static NoNetDialog createProgressDialog(Context context, boolean isCancel, boolean isShowClose) {
        return new NoNetDialog(context).withCancelable(isCancel).setShowCloseButton(isShowClose).setDismissOnNoNet(true);
    }

    /**
     * Both buttons report to the same confirmListener, so the listener must tell them apart by its
     * which argument. confirmRes and cancelRes are resolved here through getText, so they must be
     * valid string resource ids.
     */
    public static MessageDialog createConfirmDialog(Context context, DialogInterface.OnClickListener confirmListener, String msg, int confirmRes, int cancelRes) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setMessage(msg);
        builder.setConfirmButton(context.getResources().getText(confirmRes), confirmListener);
        builder.setCancelButton(context.getResources().getText(cancelRes), confirmListener);
        builder.setCancelable(false);
        return builder.create();
    }

    public static MessageDialog createTitledDialog(Context context, DialogInterface.OnClickListener confirmListener
            , int resContent, int resLeft, int resRight) {
        // Passes 0 as resTitle, which the resTitle > 0 check in createFullDialog treats as no
        // title.
        return createFullDialog(context, confirmListener, 0, resContent, resLeft, resRight);
    }

    public static MessageDialog createFullDialog(Context context, DialogInterface.OnClickListener confirmListener,
                                                 int resTitle, int resContent, int resLeft, int resRight) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        // 0 or a negative id skips the title, leaving only message and buttons.
        if (resTitle > 0) {
            builder.setTitle(context.getResources().getText(resTitle));
        }
        builder.setMessage(context.getResources().getText(resContent));
        builder.setConfirmButton(context.getResources().getText(resLeft), confirmListener);
        builder.setCancelButton(context.getResources().getText(resRight), confirmListener);
        builder.setCancelable(false);
        return builder.create();

    }

    /**
     * Single-button variant: only a confirm button labelled from res0, with the message given as
     * text rather than as a resource id.
     */
    public static MessageDialog createMessageDialog(Context context, DialogInterface.OnClickListener confirmListener,
                                                    CharSequence message, int res0) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setMessage(message);
        builder.setConfirmButton(context.getResources().getText(res0), confirmListener);
        builder.setCancelable(false);
        return builder.create();
    }

    public static MessageDialog createLoginPromptDialog(final Context context) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setMessage(context.getResources().getText(R.string.text_alert_room_login));
        // Confirm starts LoginActivity from the same context the dialog was built with; cancel has
        // an empty listener, so it only does what MessageDialog itself does on a click.
        builder.setConfirmButton(context.getResources().getText(R.string.text_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);

            }
        });
        builder.setCancelButton(context.getResources().getText(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * With context A showing the dialog, a call with context B keeps A's dialog; B is used only
     * after that dialog stops showing.
     */
    public static void showLoading(Context context) {
        // The context is used only when no dialog is showing; a showing dialog is reused even if a
        // different context is passed.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = createLoadingDialog(context, false, true);
        }

        // A reused dialog may already be showing, so show is called only when it is not.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public static void showLoginPrompt(Context context){
        // Built and shown in one step, so the caller gets no reference with which to dismiss it.
        DialogUtils.createLoginPromptDialog(context).show();
    }

}
