/*
 * Turns request failures into user feedback: a login prompt, an activity dialog or a toast. API
 * errors reach onApiError, which checks login expiry first, then the shared codes in
 * handleCommonCode, and only then falls back to a toast. onOtherError maps other throwables to a
 * local code and message. The context is held weakly, so the dialog codes fall back to the toast
 * path when the activity is gone.
 */
package com.eldanex.finance.api.callback;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.StringUtils;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Rx的基础观察者
 */
public abstract class RxSubscriber<T> extends BaseObserver<T> {
    /**
     * Weak so that a pending request does not keep an activity alive; get() may return null at any
     * time.
     */
    private WeakReference<Context> contextRef;

    private boolean showToast;

    /**
     * showToast stays false with this constructor, so fallback toasts are skipped, though the
     * global codes in handleCommonCode still show a toast.
     */
    public RxSubscriber(Context context) {
       contextRef = new WeakReference<Context>(context);
    }

    public RxSubscriber(Context context,boolean show) {
        showToast = show;
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * 处理通用错误码，已处理时返回true
     */
    private boolean handleCommonCode(int code,String msg){
        // Example: code 1000102 with a FinanceBaseActivity context calls
        // showDialog(msg,true,true,false) and returns true, so no toast follows. Without such an
        // activity it returns false. The global codes pass the number itself to ToastUtil.
        switch (code) {
            case ApiException.GLOBAL_ERROR_CODE:
            case ApiException.GLOBAL_ERROR_CODE_2:
                ToastUtil.showToast(code);
                return true;
            case ApiException.TOAST_PLAIN_CODE:
                if (contextRef.get() instanceof FinanceBaseActivity){
                    FinanceBaseActivity activity= (FinanceBaseActivity) contextRef.get();
                    activity.showDialog(msg,false,false,false);
                    return true;
                }
                return false;
            case ApiException.TOAST_SHOW_CODE:
                if (contextRef.get() instanceof FinanceBaseActivity){
                    FinanceBaseActivity activity= (FinanceBaseActivity) contextRef.get();
                    activity.showDialog(msg,true,false,false);
                    return true;
                }
                return false;
            case ApiException.TOAST_SHOW_SECOND_CODE:
                if (contextRef.get() instanceof FinanceBaseActivity){
                    FinanceBaseActivity activity= (FinanceBaseActivity) contextRef.get();
                    activity.showDialog(msg,true,true,false);
                    return true;
                }
                return false;
            case ApiException.TOAST_SHOW_THIRD_CODE:
                if (contextRef.get() instanceof FinanceBaseActivity){
                    FinanceBaseActivity activity= (FinanceBaseActivity) contextRef.get();
                    activity.showDialog(msg,true,false,true);
                    return true;
                }
                return false;
            case ApiException.TOAST_SHOW_BOTH_CODE:
                if (contextRef.get() instanceof FinanceBaseActivity){
                    FinanceBaseActivity activity= (FinanceBaseActivity) contextRef.get();
                    activity.showDialog(msg,true,true,true);
                    return true;
                }
                return false;
        }
        return false;
    }

    private boolean shouldShowToast(int errorCode) {
        // 45009 is the only code whose fallback toast is suppressed.
        return errorCode != 45009;
    }


    @Override
    public void onApiError(int code, String msg) {
        super.onApiError(code, msg);
        // Example: 41010 while logged in opens the login screen and shows no toast. While logged
        // out it falls through, and with showToast set the toast shows the fixed login-expired
        // text from ApiException.
        if ((code == ApiException.LOGIN_EXPIRED_CODE ||
                code == ApiException.SESSION_EXPIRED_CODE)
                && UserUtils.isLoggedIn()){
            LogUtils.logInfo("RxSubscriber---弹出登录");
            FinanceApp.getInstance().showLogin(true);
        }else {
            if (handleCommonCode(code,msg))
                return;
            if (showToast && shouldShowToast(code)) {
                // Null or blank server text is replaced by DEFAULT_MESSAGE before the toast.
                if (StringUtils.isNullOrBlankString(msg)) {
                    msg = ApiException.DEFAULT_MESSAGE;
                }
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    public void onOtherError(Throwable e) {
        super.onOtherError(e);
        String msg = "";
        int errorCode;

        // errorCode is only logged, while msg decides what the toast shows. An HTTP status such as
        // 500 is kept as the code.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = httpException.code();
            msg = ApiException.DEFAULT_MESSAGE;
        } else if (e instanceof SocketTimeoutException || e instanceof NoRouteToHostException
                || e instanceof UnknownHostException) {
            errorCode = 1000;
            msg = ApiException.DEFAULT_MESSAGE;
        } else if ((e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException)) {
            // msg stays empty here and in the final branch, so the log and any toast carry an
            // empty string.
            errorCode = ApiException.PARSE_ERROR_CODE;
        } else if (e instanceof ConnectException) {
            errorCode = ApiException.CONNECT_ERROR_CODE;
            msg = "当前没有网络，请检查网络状态！";
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            errorCode = 1003;
            msg = ApiException.DEFAULT_MESSAGE;
        } else {
            errorCode = -1;
        }

        LogUtils.logInfo("错误信息["+msg+"]错误码["+errorCode+"]");

        if (showToast) {
            ToastUtil.showToast(msg);
        }
    }
}
