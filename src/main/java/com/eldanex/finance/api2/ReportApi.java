/*
 * Declares report calls as a Retrofit interface whose responses arrive wrapped in BaseResponse.
 * startReport and uploadData post a caller-built RequestBody, so the caller picks the encoding and
 * media type. The two investment reads pass their map as query parameters.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.bean.InvestmentReportAgreelBean;
import com.eldanex.finance.bean.InvestmentReportDetailBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ReportApi {
    /**
     * The body is sent exactly as given; nothing here converts a map into it.
     */
    @POST("app/report/start")
    Observable<BaseResponse<Object>> startReport(@Body RequestBody bodyRequest);

    @POST("data/mobileData/uploadData.do")
    Observable<BaseResponse<Object>> uploadData(@Body RequestBody bodyRequest);

    @GET("app/report/investment/detail")
    Observable<BaseResponse<InvestmentReportDetailBean>> getInvestmentReportDetail(@QueryMap Map<String, Object> params);

    @GET("app/report/investment/agreement")
    Observable<BaseResponse<InvestmentReportAgreelBean>> getInvestmentAgreement(@QueryMap Map<String, Object> params);
}
