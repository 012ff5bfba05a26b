package com.eldanex.finance.api2;

import b.a.b0;

import com.eldanex.finance.bean.ApprenticeBean;
import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.bean.InviteCountBean;
import com.eldanex.finance.bean.PayClassResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Invite counts and apprentice lists are GET requests with query maps.
 */
public interface MentorApi {
    /**
     * 导师统计
     */
    @GET("mentor/app/invite.app")
    b0<BaseResponse<InviteCountBean>> inviteCount(@QueryMap Map<String, Object> params);
    /**
     * 徒弟列表
     */
    @GET("mentor/app/apprenticelist.app")
    b0<BaseResponse<ApprenticeBean>> getApprenticeList(@QueryMap Map<String, Object> params);

    /**
     * Coupon payment sends a POST body instead, and returns a PayClassResult inside BaseResponse.
     */
    @POST("mentor/app/pay/withCoupon.app")
    b0<BaseResponse<PayClassResult>> payWithCoupon(@Body RequestBody params);
}
