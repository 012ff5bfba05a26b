package com.eldanex.finance.api2;

import b.a.b0;

import com.eldanex.finance.bean.Result;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 用户接口
 */
public interface UserApi {

    /**
     * Returns a bare Result, not wrapped in BaseResponse like most other endpoints.
     */
    @GET("user/pull")
    b0<Result> pullUser(@QueryMap Map<String, Object> params);

}
