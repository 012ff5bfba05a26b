package com.eldanex.finance.network;

import com.eldanex.finance.api.RequestHelper;
import com.eldanex.finance.base.LifecycleProvider;
import com.eldanex.finance.api2.UserAccountApi;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.http.ServiceFactory;
import com.eldanex.finance.bean.PushSettingBean;
import com.eldanex.finance.network.okhttp.JsonCallback;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older screens' requests, on the services of api.RequestHelper: each one sends its
 * parameters to its endpoint and hands the content, or the failure, to the callback, until the
 * screen that asked ends.
 */
public class ApiClient {
    private static final UserAccountApi userApi = ServiceFactory.getUserInstance().getLoginApi();

    /** Sends an SMS code to the phone to bind, once the image code is right. */
    public static void sendPhoneCode(Map<String, Object> params, JsonCallback<Object> callback, LifecycleProvider provider) {
        sendObj(userApi.sendBindCode(RequestHelper.signParams(params)), callback, provider);
    }

    /** Binds the phone that the SMS code was sent to, to the logged-in user. */
    public static void bindPhone(Map<String, Object> params, JsonCallback<Object> callback, LifecycleProvider provider) {
        sendObj(userApi.bindPhoneAndPassword(RequestHelper.signParams(params)), callback, provider);
    }

    /** Tells the server that the messages of this type were read (as FinanceBaseActivity.submitType). */
    public static void postType(Map<String, Object> params, JsonCallback<Object> callback, LifecycleProvider provider) {
        send(RequestHelper.chatApi.markMessagesRead(RequestHelper.buildJsonBody(params)), callback, provider);
    }

    public static void reportPushClick(Map<String, Object> params, JsonCallback<Object> callback, LifecycleProvider provider) {
        send(RequestHelper.chatApi.reportStatistic(RequestHelper.buildJsonBody(params)), callback, provider);
    }

    public static void getPushSetting(Map<String, Object> params, JsonCallback<PushSettingBean> callback, LifecycleProvider provider) {
        send(RequestHelper.chatApi.getPushRule(RequestHelper.buildJsonBody(params)), callback, provider);
    }

    /** The same rule endpoint, with the switch to change among the parameters. */
    public static void postPushSetting(Map<String, Object> params, JsonCallback<Object> callback, LifecycleProvider provider) {
        send(RequestHelper.chatApi.getPushRule(RequestHelper.buildJsonBody(params)).map(r -> (BaseResponse<Object>) (BaseResponse<?>) r), callback, provider);
    }

    private static <T> void sendObj(Observable<BaseApObjResponse<T>> api, JsonCallback<T> callback, LifecycleProvider provider) {
        api.map(RequestHelper.<T>objMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle())
                .subscribe(callback);
    }

    private static <T> void send(Observable<BaseResponse<T>> api, JsonCallback<T> callback, LifecycleProvider provider) {
        api.map(RequestHelper.<T>contentMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle())
                .subscribe(callback);
    }
}
