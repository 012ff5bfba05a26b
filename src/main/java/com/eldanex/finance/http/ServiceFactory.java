/*
 * Keeps one Retrofit per server id in a static SparseArray and builds API service proxies from it.
 * Each Retrofit combines ClientFactory.clientFor and ApiUrls.getBaseUrl for its id with the shared
 * Gson converter and RxJava2 call adapters.
 */
package com.eldanex.finance.http;

import android.util.SparseArray;

import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api2.CircleApi;
import com.eldanex.finance.api2.FileUploadApi;
import com.eldanex.finance.api2.FinanceApi;
import com.eldanex.finance.api2.UserAccountApi;
import com.eldanex.finance.utils.GsonUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private Retrofit retrofit;

    // 按服务器编号缓存的实例
    private static SparseArray<ServiceFactory> instances = new SparseArray<>();

    private ServiceFactory(int featureId) {
        // Retrofit rejects a null client with NullPointerException and a base URL not ending in
        // "/" with IllegalArgumentException. A client that failed to build in ClientFactory
        // therefore makes this constructor throw.
        retrofit = new Retrofit.Builder()
                .client(ClientFactory.clientFor(featureId))
                .baseUrl(ApiUrls.getBaseUrl(featureId))
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getDefault() {
        // SERVER_AP is the id that clientFor maps to the cert client, so this instance uses the
        // bundled-certificate trust.
        return getInstance(ApiUrls.SERVER_AP);
    }

    public static ServiceFactory getNfsInstance() {
        return getInstance(ApiUrls.SERVER_NFS);
    }

    public static ServiceFactory getUserInstance() {
        return getInstance(ApiUrls.SERVER_USER);
    }

    public static ServiceFactory getInstance(int featureId) {
        ServiceFactory instance = instances.get(featureId);
        // If the constructor throws, nothing is cached and the next call tries again.
        if (instance == null) {
            instance = new ServiceFactory(featureId);
            instances.put(featureId, instance);
        }
        return instance;
    }

    public FinanceApi getFinanceApi() {
        // Each call creates a new proxy from the cached Retrofit.
        return retrofit.create(FinanceApi.class);
    }

    public CircleApi getCircleApi() {
        return retrofit.create(CircleApi.class);
    }

    public FileUploadApi getFileUploadApi() {
        return retrofit.create(FileUploadApi.class);
    }

    public UserAccountApi getLoginApi() {
        return retrofit.create(UserAccountApi.class);
    }
}
