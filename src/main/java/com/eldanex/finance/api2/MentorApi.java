/*
 * Retrofit calls for the mentor feature: invitation counts, the apprentice list, coupon payment
 * and VIP lecturer notes. The GET calls carry their parameters in a query map, and payWithCoupon
 * sends a caller-built body. Every reply is parsed into BaseResponse with the bean named on each
 * method.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.ApprenticeBean;
import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.bean.GraphicVipDetailBean;
import com.eldanex.finance.bean.GraphicVipViewBean;
import com.eldanex.finance.bean.InviteCountBean;
import com.eldanex.finance.bean.PayClassResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MentorApi {
    /**
     * 导师统计
     */
    @GET("mentor/app/invite.app")
    Observable<BaseResponse<InviteCountBean>> inviteCount(@QueryMap Map<String, Object> params);
    /**
     * 徒弟列表
     */
    @GET("mentor/app/apprenticelist.app")
    Observable<BaseResponse<ApprenticeBean>> getApprenticeList(@QueryMap Map<String, Object> params);

    /**
     * The only POST in this interface; the request body is sent as given, and the reply is parsed
     * as PayClassResult inside BaseResponse.
     */
    @POST("mentor/app/pay/withCoupon.app")
    Observable<BaseResponse<PayClassResult>> payWithCoupon(@Body RequestBody params);

    /**
     * VIP lecturers' notes to the user, newest first, by page number.
     */
    @GET("mentor/app/vip/contents.app")
    Observable<BaseResponse<GraphicVipViewBean>> getGraphicVipView(@QueryMap Map<String, Object> params);

    /**
     * One lecturer's notes older than the published_at cursor (all, when it is empty).
     */
    @GET("mentor/app/vip/lecturer/contents.app")
    Observable<BaseResponse<GraphicVipDetailBean>> getGraphicVipDetail(@QueryMap Map<String, Object> params);
}
