package com.eldanex.finance.net;

import com.eldanex.finance.api.RequestParams;

/**
 * The older screens' name for the request parameters of api.RequestParams (getBaseParams).
 */
public class ApiParams extends RequestParams {
}
