package com.eldanex.finance.net;

import com.eldanex.finance.api.ApiClient;

/**
 * The older screens' name for the request layer of api.ApiClient, which holds their calls.
 */
public class ApiService extends ApiClient {
}
