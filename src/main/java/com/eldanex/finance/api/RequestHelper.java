/*
 * Holds one API service per interface and a family of subscribe helpers. Each helper takes an
 * Observable from a service, optionally unwraps the response envelope with a mapper, runs the
 * request on the RxJava io scheduler, delivers results on the Android main thread and subscribes
 * the caller's Observer. The four mappers compare state with ApiUrls.STATE_OK and turn a bad state
 * or a missing payload into an ApiException, which reaches the Observer's onError. Some helper
 * variants add compose(contextProvider.obtainPresenter()), retryWhen with RetryWithDelay at a
 * fixed 3000 ms gap, or both. The build and sign helpers add a "sign" entry to the caller's own
 * map before turning it into a query string or a JSON body.
 */
package com.eldanex.finance.api;

import io.reactivex.FlowableSubscriber;
import io.reactivex.annotations.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import com.eldanex.finance.api.callback.ApiException;
import com.eldanex.finance.http.ServiceFactory;
import com.eldanex.finance.api2.CircleApi;
import com.eldanex.finance.api2.FileUploadApi;
import com.eldanex.finance.api2.FinanceApi;
import com.eldanex.finance.api2.MentorApi;
import com.eldanex.finance.api2.MessageApi;
import com.eldanex.finance.api2.PaymentApi;
import com.eldanex.finance.api2.ReportApi;
import com.eldanex.finance.api2.SecurityApi;
import com.eldanex.finance.api2.ShareApi;
import com.eldanex.finance.api2.UserApi;
import com.eldanex.finance.api2.UserAccountApi;
import com.eldanex.finance.api2.WeChatApi;
import com.eldanex.finance.base.ContextProvider;
import com.eldanex.finance.bean.BaseApListResponse;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.BaseApResponse;
import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.helper.ApiSigner;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RequestHelper {

    /**
     * Retry limit for subscribeResponseRetry and subscribeResponseCompose, which take no count of
     * their own; a value of 3 allows up to four attempts in all. The field is static and not
     * final, so changing it affects every later call of both helpers.
     */
    private static int retryCount = 3;
    /**
     * One service per interface, each on the server its paths belong to. commonApiAlias copies
     * chatApi, so chatApi must stay declared above it.
     */
    static final FinanceApi lectureApi = ServiceFactory.getDefault().getFinanceApi();
    public static final CircleApi circleApi = ServiceFactory.getDefault().getCircleApi();
    /**
     * userApi and stringApi come from per-server ServiceFactory instances, and the services below
     * them come from ServiceLocator. All are built once when the class is first loaded, and an
     * exception thrown while building any of them fails that load with
     * ExceptionInInitializerError.
     */
    static final UserAccountApi userApi = ServiceFactory.getUserInstance().getLoginApi();
    static final FileUploadApi stringApi = ServiceFactory.getNfsInstance().getFileUploadApi();
    public static final MessageApi chatApi = ServiceLocator.getCommonService().createMessageApi();
    static final PaymentApi payApi = ServiceLocator.getPayService().createPaymentApi();
    static final ReportApi giftApi = ServiceLocator.getReportService().createReportApi();
    static final MentorApi mentorApi = ServiceLocator.getMentorService().createMentorApi();
    static final SecurityApi securityApi = ServiceLocator.getPassportService().createSecurityApi();
    static final WeChatApi loginApi = ServiceLocator.getWechatService().createWeChatApi();
    static final ShareApi shareApi = ServiceLocator.getDefaultService().createShareApi();
    static final UserApi orderApi = ServiceLocator.getTestService().createUserApi();

    public static final MessageApi commonApiAlias = chatApi;

    /**
     * No retry and no compose, so there is a single attempt; a non-OK state or null content from
     * contentMapper ends at subscriber.onError on the main thread.
     */
    static <T> void subscribeResponse(Observable<BaseResponse<T>> api, Observer<T> subscriber) {
        api.map(contentMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 只构建文件的表单数据，不发起请求
    protected static void uploadFile(String filePath, FlowableSubscriber<ResponseBody> subscriber) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), body);
    }


    /**
     * Unlike the other mappers, this one treats the payload as present if either list or obj is
     * non-null. With state 0, list null and obj set, it returns a BaseItem whose list is null;
     * only when both are null does it raise the silent error.
     */
    public static <T,K> Function<BaseApResponse<T,K>, BaseApResponse.BaseItem<T,K>> baseItemMapper() {
        return new Function<BaseApResponse<T,K>, BaseApResponse.BaseItem<T,K> >() {
            @Override
            public BaseApResponse.BaseItem<T,K> apply(BaseApResponse<T,K> tResponse) throws Exception {
                if (tResponse.state != ApiUrls.STATE_OK) {
                    // The server's own state and msg go into the exception, so onError can tell a
                    // server refusal apart from the silent no-data case.
                    throw new ApiException(tResponse.state, tResponse.msg);
                }
                List<K> model = tResponse.list;
                if ( model == null && tResponse.obj == null){
                    throw new ApiException(ApiException.SILENT_ERROR_CODE,"当前网络不给力,请稍候再试");
                }
                return new BaseApResponse.BaseItem(tResponse.obj,model);
            }
        };
    }


    /**
     * Only a null list is rejected; an empty list passes through as an empty result.
     */
    public static <T> Function<BaseApListResponse<T>, List<T>> listMapper() {
        return new Function<BaseApListResponse<T>, List<T>>() {
            @Override
            public List<T> apply(BaseApListResponse<T> tResponse) throws Exception {
                if (tResponse.state != ApiUrls.STATE_OK) {
                    throw new ApiException(tResponse.state, tResponse.msg);
                }
                List<T> model = tResponse.list;
                if (model == null) {
                    throw new ApiException(ApiException.SILENT_ERROR_CODE, "当前网络不给力,请稍候再试");
                }
                return model;
            }
        };
    }

    /**
     * Rejects a null obj even after a good state, so onNext never receives null, which RxJava 2
     * would otherwise reject inside map with a NullPointerException.
     */
    public static <T> Function<BaseApObjResponse<T>, T> objMapper() {
        return new Function<BaseApObjResponse<T>, T>() {
            @Override
            public T apply(BaseApObjResponse<T> tResponse) throws Exception {
                if (tResponse.state != ApiUrls.STATE_OK) {
                    throw new ApiException(tResponse.state, tResponse.msg);
                }
                T model = tResponse.obj;
                if (model == null) {
                    throw new ApiException(ApiException.SILENT_ERROR_CODE, "当前网络不给力,请稍候再试");
                }
                return model;
            }
        };
    }

    /**
     * Applies the same checks as objMapper to the BaseResponse shape, where the error text is in
     * message and the payload in content instead of msg and obj.
     */
    public static <T> Function<BaseResponse<T>, T> contentMapper() {
        return new Function<BaseResponse<T>, T>() {
            @Override
            public T apply(BaseResponse<T> tResponse) throws Exception {
                if (tResponse.state != ApiUrls.STATE_OK) {
                    throw new ApiException(tResponse.state, tResponse.message);
                }
                T model = tResponse.content;
                if (model == null) {
                    throw new ApiException(ApiException.SILENT_ERROR_CODE, "当前网络不给力,请稍候再试");
                }
                return model;
            }
        };
    }

    /**
     * Puts "sign" into the caller's map first, so the map must be mutable (otherwise put throws
     * UnsupportedOperationException). ApiSigner is called while the map still lacks its new sign
     * entry, and that entry is then written into the query with the rest. Keys appear in the map's
     * iteration order and are not encoded. Only String values are URL-encoded; other values go in
     * through toString, and a null value throws NullPointerException. Given base X and a
     * LinkedHashMap {q="a b", n=1}, the result is X?q=a+b&n=1&sign= followed by the signature.
     */
    public static String buildSignedUrl(String baseUrl, Map<String, Object> params) {
        params.put("sign", ApiSigner.signParams(params));
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append("?");
        for (String key : params.keySet()) {
            // The builder ends in '?' only before the first pair, so only later pairs get a
            // leading '&'.
            if ('?' != builder.charAt(builder.length() - 1)) {
                builder.append("&");
            }
            Object o = params.get(key);
            if (o instanceof String) {
                try {
                    o = URLEncoder.encode(o.toString(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            builder.append(key);
            builder.append("=");
            builder.append(o.toString());
        }
        return builder.toString();
    }

    /**
     * Signs and then serialises the whole map, so the caller's map still holds the added sign
     * entry after the call.
     */
    public static RequestBody buildJsonBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildSignedJson(params).toString());
    }

    /**
     * Works like buildJsonBody, but the signature comes from ApiSigner.signParamsWithKey using the
     * given key.
     */
    static RequestBody buildJsonBodyWithKey(Map<String, Object> params, String sign_key){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildSignedJsonWithKey(params, sign_key).toString());
    }

    private static JSONObject buildSignedJson(Map<String, Object> params) {
        params.put("sign", ApiSigner.signParams(params));
        return new JSONObject(params);
    }

    /**
     * Returns the very map instance it was given, now carrying sign, not a copy.
     */
    public static Map<String, Object> signParams(Map<String, Object> params) {
        params.put("sign", ApiSigner.signParams(params));
        return params;
    }

    private static JSONObject buildSignedJsonWithKey(Map<String, Object> params, String sign_key) {
        params.put("sign", ApiSigner.signParamsWithKey(params, sign_key));
        return new JSONObject(params);
    }

    /**
     * retryWhen comes after map, so a server refusal or a missing list thrown by listMapper is
     * retried just like a network failure. With time 2, a request that keeps failing is tried
     * three times, 3000 ms apart, before onError. Each call builds its own RetryWithDelay, so
     * attempt counts are never shared between requests.
     */
    static <T> void subscribeListRetry(Observable<BaseApListResponse<T>> api, Observer<List<T>> subscriber, int time) {
        api.map(listMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(time, 3000))
                .subscribe(subscriber);
    }

    /**
     * Applies the same retry rule as subscribeListRetry to the obj envelope, through objMapper.
     */
    static <T> void subscribeObjRetry(Observable<BaseApObjResponse<T>> api, Observer<T> subscriber, int time) {
        api.map(objMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(time, 3000))
                .subscribe(subscriber);
    }

    /**
     * compose sits before retryWhen, so each retry resubscribes through the obtainPresenter
     * transformer as well as through the request.
     */
    static <T> void subscribeObjRetryCompose(Observable<BaseApObjResponse<T>> api, Observer<T> subscriber, int time, ContextProvider contextProvider) {
        api.map(objMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .retryWhen(new RetryWithDelay(time, 3000))
                .subscribe(subscriber);
    }


    /**
     * Takes its retry limit from the shared retryCount field instead of from a parameter.
     */
    static <T> void subscribeResponseRetry(Observable<BaseResponse<T>> api, Observer<T> subscriber) {
        api.map(contentMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(retryCount, 3000))
                .subscribe(subscriber);
    }

    /**
     * Has no mapper, so the Observer gets the raw emitted value, and only errors raised by the
     * source Observable itself lead to a retry.
     */
    static <T> void subscribeRetry(Observable<T> api, Observer<T> subscriber, int time) {
        api.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(time,  3000))
                .subscribe(subscriber);
    }

    /**
     * Although its name lacks Retry, this helper retries retryCount times, exactly as
     * subscribeResponseComposeRetry does with its time argument.
     */
    static <T> void subscribeResponseCompose(Observable<BaseResponse<T>> api, Observer<T> subscriber, ContextProvider contextProvider) {
        api.map(contentMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .retryWhen(new RetryWithDelay(retryCount, 3000))
                .subscribe(subscriber);
    }

    /**
     * Identical to subscribeResponseCompose except that the retry limit comes from time.
     */
    static <T> void subscribeResponseComposeRetry(Observable<BaseResponse<T>> api, Observer<T> subscriber, ContextProvider contextProvider, int time) {
        api.map(contentMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .retryWhen(new RetryWithDelay(time, 3000))
                .subscribe(subscriber);
    }


    /**
     * Builds the same chain as subscribeRetry.
     */
    static <T> void subscribeRetryAlt(Observable<T> api, Observer<T> subscriber, int time) {
        api.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(time,  3000))
                .subscribe(subscriber);
    }


    /**
     * List variant with compose and no retry, so the first error goes straight to onError.
     */
    static <T> void subscribeListCompose(Observable<BaseApListResponse<T>> api, Observer<List<T>> subscriber, ContextProvider contextProvider) {
        api.map(listMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .subscribe(subscriber);
    }

    /**
     * The plainest list path: unwrap the envelope, send the request on io, deliver on the main
     * thread, with a single attempt.
     */
    static <T> void subscribeList(Observable<BaseApListResponse<T>> api, Observer<List<T>> subscriber) {
        api.map(listMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * obj counterpart of subscribeListCompose, with a single attempt.
     */
    static <T> void subscribeObjCompose(Observable<BaseApObjResponse<T>> api, Observer<T> subscriber, ContextProvider contextProvider) {
        api.map(objMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .subscribe(subscriber);
    }

    /**
     * obj counterpart of subscribeList, with no compose and no retry.
     */
    static <T> void subscribeObj(Observable<BaseApObjResponse<T>> api, Observer<T> subscriber) {
        api.map(objMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The only helper here that uses baseItemMapper, delivering obj and list together, with no
     * retry.
     */
    static <T,K> void subscribeItemCompose(Observable<BaseApResponse<T,K>> api, Observer<BaseApResponse.BaseItem<T,K>> subscriber, ContextProvider contextProvider) {
        api.map(baseItemMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .subscribe(subscriber);
    }
    /**
     * Same chain as subscribeResponseCompose, minus retryWhen.
     */
    static <T> void subscribeResponseComposeOnly(Observable<BaseResponse<T>> api, Observer<T> subscriber, ContextProvider contextProvider) {
        api.map(contentMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .subscribe(subscriber);
    }


    /**
     * Raw-value version with compose, and with no mapper or retry.
     */
    static <T> void subscribeCompose(Observable<T> api, Observer<T> subscriber, ContextProvider contextProvider) {
        api.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(contextProvider.obtainPresenter())
                .subscribe(subscriber);
    }

    /**
     * Scheduling only: no mapper, no compose and no retry.
     */
    static <T> void subscribeSimple(Observable<T> api, Observer<T> subscriber) {
        api.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Retry policy for retryWhen. It counts errors in attemptCount, and while the count stays
     * within maxRetries it answers each error with a timer of delayMillis; the timer's emission
     * makes retryWhen resubscribe the source, and the first error past the limit is passed on. The
     * count lives in the instance and is never reset, so one instance serves one chain. With
     * maxRetries 0 or below, the first error is forwarded at once.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

        private final int maxRetries;
        private final int delayMillis;
        private int attemptCount;

        public RetryWithDelay(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        /**
         * Observable.timer without a scheduler waits on RxJava's computation scheduler. The
         * resubscribed source still passes through subscribeOn, so the repeated request runs on io
         * again.
         */
        @Override public ObservableSource<?> apply(@NonNull Observable<Throwable> attempts) throws Exception {
            return attempts
                    .flatMap(new Function<Throwable, Observable<?>>() {
                        @Override public Observable<?> apply(@NonNull Throwable throwable) throws Exception {
                            // Increments before comparing: with maxRetries 3, errors one to three
                            // each get a retry and the fourth error fails, because 4 <= 3 is
                            // false.
                            if (++attemptCount <= maxRetries) {
                                // When this Observable calls onNext, the original
                                // Observable will be retried (i.e. re-subscribed).
                                return Observable.timer(delayMillis,
                                        TimeUnit.MILLISECONDS);
                            }

                            // Max retries hit. Just pass the error along.
                            return Observable.error(throwable);
                        }
                    });
        }
    }
}
