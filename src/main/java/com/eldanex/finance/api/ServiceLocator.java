/*
 * Keeps one Retrofit-backed locator per integer server key from ApiUrls. Each named static getter
 * passes its key to getService, which builds the locator on first use and caches it. The create
 * methods turn that locator's Retrofit into a proxy for a typed API interface, so calls made
 * through it go to that server's base URL and HTTP client.
 */
package com.eldanex.finance.api;

import android.util.SparseArray;

import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.api2.MentorApi;
import com.eldanex.finance.api2.MessageApi;
import com.eldanex.finance.api2.PaymentApi;
import com.eldanex.finance.api2.ReportApi;
import com.eldanex.finance.api2.SecurityApi;
import com.eldanex.finance.api2.ShareApi;
import com.eldanex.finance.api2.UserApi;
import com.eldanex.finance.api2.WeChatApi;
import com.eldanex.finance.utils.GsonUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description API服务管理.
 */
public class ServiceLocator {
    /**
     * Cache of locators keyed by server key; an entry is added on first request and never removed.
     */
    private static SparseArray<ServiceLocator> instances = new SparseArray<ServiceLocator>();
    private Retrofit retrofit;

    private ServiceLocator(int usage) {
        // The HTTP client and base URL both depend on usage. The Gson converter uses GsonUtil's
        // shared Gson, and the RxJava2 adapter lets interface methods return RxJava2 types.
        retrofit = new Retrofit.Builder()
                .client(ClientFactory.clientFor(usage))
                .baseUrl(ApiUrls.getBaseUrl(usage))
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The default key SERVER_MAIN is 16, not SERVER_DEFAULT; getCommonService passes SERVER_DEFAULT.
     */
    public static ServiceLocator getDefaultService() {
        return getService(ApiUrls.SERVER_MAIN);
    }

    /**
     * Each getter below is named for the ApiUrls server whose key it passes.
     */
    public static ServiceLocator getAuthCdnService() {
        return getService(ApiUrls.SERVER_AUTH_CDN);
    }

    /**
     * A miss builds a new locator and stores it, so later calls with the same key get the same
     * instance and the same Retrofit.
     */
    public static ServiceLocator getService(int usage) {
        ServiceLocator service = instances.get(usage);
        if (service == null) {
            service = new ServiceLocator(usage);
            instances.put(usage, service);
        }
        return service;
    }

    public static ServiceLocator getMentorService() {
        return getService(ApiUrls.SERVER_MENTOR);
    }

    public static ServiceLocator getPassportService() {
        return getService(ApiUrls.SERVER_PASSPORT);
    }

    public static ServiceLocator getPayService() {
        return getService(ApiUrls.SERVER_PAY);
    }

    public static ServiceLocator getCommonService() {
        return getService(ApiUrls.SERVER_DEFAULT);
    }

    public static ServiceLocator getReportService() {
        return getService(ApiUrls.SERVER_REPORT);
    }

    public static ServiceLocator getTestService() {
        return getService(ApiUrls.SERVER_TEST);
    }

    public static ServiceLocator getWechatService() {
        return getService(ApiUrls.SERVER_WECHAT);
    }

    /**
     * Each create call asks Retrofit for a fresh proxy of the interface; callers may keep and
     * reuse the result.
     */
    public ShareApi createShareApi() {
        return retrofit.create(ShareApi.class);
    }

    public MessageApi createMessageApi() {
        return retrofit.create(MessageApi.class);
    }

    public UserApi createUserApi() {
        return retrofit.create(UserApi.class);
    }

    public MentorApi createMentorApi() {
        return retrofit.create(MentorApi.class);
    }

    public SecurityApi createSecurityApi() {
        return retrofit.create(SecurityApi.class);
    }

    public PaymentApi createPaymentApi() {
        return retrofit.create(PaymentApi.class);
    }

    public ReportApi createReportApi() {
        return retrofit.create(ReportApi.class);
    }

    public WeChatApi createWeChatApi() {
        return retrofit.create(WeChatApi.class);
    }
}
