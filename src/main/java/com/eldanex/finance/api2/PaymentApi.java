/*
 * Declares the payment calls as a Retrofit interface, each returning an RxJava Observable that
 * emits the decoded response bean. Queries send their map as URL parameters and posts send theirs
 * as form fields. createTelneliaOrder and createHuifubaoOrder post to the same order path and
 * differ only in the bean the response is parsed into.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.CouponBean;
import com.eldanex.finance.bean.PaYHuifubaoBean;
import com.eldanex.finance.bean.PayTypeBean;
import com.eldanex.finance.bean.PayTelneliaBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 支付相关的接口
 */

public interface PaymentApi {
    @GET("recharge/m/getPayType.do")
    Observable<PayTypeBean> getPayType(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("recharge/m/createOrder/v2.do")
    Observable<PayTelneliaBean> createTelneliaOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("recharge/getUsableDiscounts.do")
    Observable<CouponBean> getUsableCoupons(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("recharge/m/createOrder/v2.do")
    Observable<PaYHuifubaoBean> createHuifubaoOrder(@FieldMap Map<String, Object> params);
}
