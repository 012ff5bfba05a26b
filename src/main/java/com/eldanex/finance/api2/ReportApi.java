package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both calls post a prebuilt RequestBody unchanged, so the caller sets its media type.
 */
public interface ReportApi {
    @POST("app/report/start")
    Observable<BaseResponse<Object>> startReport(@Body RequestBody bodyRequest);

    @POST("data/mobileData/uploadData.do")
    Observable<BaseResponse<Object>> uploadData(@Body RequestBody bodyRequest);
}
