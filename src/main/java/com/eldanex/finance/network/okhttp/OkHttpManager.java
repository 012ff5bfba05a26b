package com.eldanex.finance.network.okhttp;

import com.eldanex.finance.http.ClientFactory;

import okhttp3.OkHttpClient;

/**
 * The older screens' name for the app's HTTP client of http.ClientFactory.
 */
public class OkHttpManager {
    private static final OkHttpManager instance = new OkHttpManager();

    public static OkHttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return ClientFactory.getDefaultClient();
    }
}
