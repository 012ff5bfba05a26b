package com.eldanex.finance.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.eldanex.finance.ui.dialog.MessageDialog;

/**
 * Dialog 工具类
 */

public class DialogUtils {
    /**
     * 创建确定/取消的消息框
     * @param context 上下文
     * @param message 消息内容
     * @param confirmListener 确定按钮事件
     * @return 消息框对象
     */
    public static MessageDialog.Builder createConfirmDialog(Context context, CharSequence message,
                                                            DialogInterface.OnClickListener confirmListener){
        MessageDialog.Builder builder = newBuilder(context);
        builder.setMessage(message);
        builder.setConfirmButton("确定", confirmListener);
        builder.setCancelButton("取消", null);
        return builder;
    }

    /**
     * 创建自定义按钮文本的确定/取消的消息框
     * @param context 上下文
     * @param message 消息内容
     * @param confirmText 确定按钮文本
     * @param cancelText 取消按钮文本
     * @param confirmListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     * @return 消息框对象
     */
    public static MessageDialog.Builder createTitledDialog(Context context, CharSequence message,
                                                           CharSequence confirmText, CharSequence cancelText,
                                    DialogInterface.OnClickListener confirmListener,
                                    DialogInterface.OnClickListener cancelListener){
        return createFullDialog(context, "", message, confirmText, cancelText, confirmListener, cancelListener);
    }

    /**
     * 创建带提示文本的确定/取消的消息框
     * @param context 上下文
     * @param title 提示文本
     * @param message 消息内容
     * @param confirmText 确定按钮文本
     * @param cancelText 取消按钮文本
     * @param confirmListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     * @return 消息框对象
     */
    public static MessageDialog.Builder createFullDialog(Context context, CharSequence title, CharSequence message,
                                                        CharSequence confirmText, CharSequence cancelText,
                                                        DialogInterface.OnClickListener confirmListener,
                                                        DialogInterface.OnClickListener cancelListener){
        MessageDialog.Builder builder = newBuilder(context);
        if(!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setConfirmButton(confirmText, confirmListener);
        builder.setCancelButton(cancelText, cancelListener);
        return builder;
    }

    /**
     * 创建确定/取消的消息框
     * @param context 上下文
     * @param message 消息内容
     * @param confirmListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     * @return 消息框对象
     */
    public static MessageDialog.Builder createConfirmCancelDialog(Context context, CharSequence message,
                                                                  DialogInterface.OnClickListener confirmListener,
                                                                  DialogInterface.OnClickListener cancelListener){
        MessageDialog.Builder builder = newBuilder(context);
        builder.setMessage(message);
        builder.setConfirmButton("确定", confirmListener);
        builder.setCancelButton("取消", cancelListener);
        return builder;
    }

    private static MessageDialog.Builder newBuilder(Context context){
        return new MessageDialog.Builder(context);
    }

    /**
     * 创建不可取消的提示框
     * @param context 上下文
     * @param message 消息内容
     * @param confirmText 确定按钮文本
     * @return 消息框对象
     */
    public static MessageDialog.Builder createNoticeDialog(Context context, CharSequence message, CharSequence confirmText){
        return createNoticeDialogWithAction(context, message, confirmText, null);
    }

    /**
     * 创建带点击事件的消息提示框
     * @param context 上下文
     * @param message 消息内容
     * @param confirmText 确定按钮文本
     * @param confirmListener 点击事件
     * @return 消息框对象
     */
    public static MessageDialog.Builder createNoticeDialogWithAction(Context context, CharSequence message, CharSequence confirmText,
                                                       DialogInterface.OnClickListener confirmListener){
        MessageDialog.Builder builder = newBuilder(context);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setConfirmButton(confirmText, confirmListener);
        return builder;
    }

    /**
     * 创建带提示文本的Loading框
     * @param context 上下文
     * @param message 提示内容
     * @return Dialog对象
     */
    public static ProgressDialog createProgressDialog(Context context, final CharSequence message){
        ProgressDialog progressDialog = new ProgressDialog(context);
        if(!TextUtils.isEmpty(message)){
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * 取消对话框
     * @param dialog 对话框
     */
    public static void dismissDialog(Dialog dialog){
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 取消对话框
     * @param dialog 对话框
     */
    public static void dismissIfShowing(Dialog dialog){
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示对话框
     * @param activity 在如果在Activity中显示,需要进行此判断
     * @param dialog 对话框
     */
    public static void showDialog(Activity activity, Dialog dialog){
        if(activity != null && !activity.isFinishing()){
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
