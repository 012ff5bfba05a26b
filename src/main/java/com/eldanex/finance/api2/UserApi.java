/*
 * Declares one GET to user/pull with parameters from a query map, whose reply is parsed straight
 * into Result.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.Result;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 用户接口
 */
public interface UserApi {

    @GET("user/pull")
    Observable<Result> pullUser(@QueryMap Map<String, Object> params);

}
