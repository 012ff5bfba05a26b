/*
 * Retrofit calls for messaging: service-account and lecturer conversations, esoterica messages,
 * banners, feedback, user messages, system pushes, statistics, push rules and read marks. The GET
 * calls take a query map and the POST calls a caller-built body. Each reply is parsed into
 * BaseResponse with the bean named on each method. Paths mix forms with and without the itlb/
 * prefix and the .do suffix, as written on each method.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.AdvertisementBean;
import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.bean.ChatWithOthersBean;
import com.eldanex.finance.bean.MessagesBean;
import com.eldanex.finance.bean.MyMessageBean;
import com.eldanex.finance.bean.NeiCanBean;
import com.eldanex.finance.bean.NewChatWithOthersBean;
import com.eldanex.finance.bean.NotificationCenterBean;
import com.eldanex.finance.bean.PushSettingBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 消息接口
 */
public interface MessageApi {


    /**
     * 服务号留言发送消息
     */
    @POST("service_messages/send")
    Observable<BaseResponse<ChatWithOthersBean.MessageBean>> sendServiceMessage(@Body RequestBody params);

    /**
     * 获取服务号新留言
     */
    @GET("service_messages/get_new")
    Observable<BaseResponse<NewChatWithOthersBean>> getNewServiceMessages(@QueryMap Map<String, Object> params);


    /**
     * 获取服务号消息列表
     */
    @GET("service_messages")
    Observable<BaseResponse<NewChatWithOthersBean>> getServiceMessages(@QueryMap Map<String, Object> params);

    /**
     * 获取广告
     */
    @GET("index/appbanner.do")
    Observable<BaseResponse<AdvertisementBean>> getAppBanners(@QueryMap Map<String, Object> params);


    /**
     * 发送内参消息
     */
    @POST("itlb/msg/esoterica/send")
    Observable<BaseResponse<MessagesBean>> sendEsoterica(@Body RequestBody params);

    /**
     * 获取内参列表
     */
    @POST("itlb/msg/esoterica/list")
    Observable<BaseResponse<NeiCanBean>> getEsotericaList(@Body RequestBody params);


    /**
     * Unlike the GET-based get_new calls for service and lecturer messages, this one POSTs a body
     * and returns the same NeiCanBean as getEsotericaList.
     */
    @POST("itlb/msg/esoterica/get_new")
    Observable<BaseResponse<NeiCanBean>> getNewEsoterica(@Body RequestBody params);

    /**
     * APP意见反馈
     */
    @POST("itlb/index/feedback")
    Observable<BaseResponse<Object>> sendFeedback(@Body RequestBody params);

    /**
     * 获取用户消息列表
     */
    @POST("itlb/users/my_message/v1")
    Observable<BaseResponse<MyMessageBean>> getMyMessages(@Body RequestBody params);

    /**
     * 获取系统通知
     */
    @POST("itlb/msg/list/systempush.do")
    Observable<BaseResponse<NotificationCenterBean>> getSystemPushList(@Body RequestBody params);

    /**
     * 获取讲师留言列表
     */
    @POST("lecturer_messages")
    Observable<BaseResponse<ChatWithOthersBean>> getLecturerMessages(@Body RequestBody params);

    /**
     * 获取讲师新留言
     */
    @GET("lecturer_messages/get_new")
    Observable<BaseResponse<NewChatWithOthersBean>> getNewLecturerMessages(@QueryMap Map<String, Object> params);

    /**
     * 统计上报
     */
    @POST("itlb/statistic/report")
    Observable<BaseResponse<Object>> reportStatistic(@Body RequestBody params);

    /**
     * 服务号留言注册成功消息
     */
    @POST("itlb/service_messages/after_register")
    Observable<BaseResponse<Object>> afterRegister(@Body RequestBody params);

    /**
     * The reply is parsed into the same ChatWithOthersBean.MessageBean type as sendServiceMessage.
     */
    @POST("lecturer_messages/send")
    Observable<BaseResponse<ChatWithOthersBean.MessageBean>> sendLecturerMessage(@Body RequestBody params);

    /**
     * The reply is parsed as PushSettingBean.
     */
    @POST("itlb/msg/push/rule")
    Observable<BaseResponse<PushSettingBean>> getPushRule(@Body RequestBody params);

    /**
     * The data is typed Object, so no fields are read from the reply.
     */
    @POST("itlb/msg/my_message/read.do")
    Observable<BaseResponse<Object>> markMessagesRead(@Body RequestBody params);

}
