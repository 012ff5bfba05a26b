/*
 * Form-posts a field map to a URL chosen for each call and returns the raw response body unparsed.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 按指定Url提交表单
 */

public interface DynamicUrlApi {
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> uploadByUrl(@Url String url, @FieldMap Map<String, Object> params);
}
