package com.eldanex.finance.network;

import java.util.HashMap;

/**
 * The older screens' name for the request parameters of api.RequestParams.
 */
public class RequestParams extends com.eldanex.finance.api.RequestParams {

    public static HashMap<String, Object> create() {
        return getBaseParams();
    }

    public static HashMap<String, Object> createParams() {
        return getBaseParams();
    }
}
