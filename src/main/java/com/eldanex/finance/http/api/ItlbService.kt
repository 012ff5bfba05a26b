/*
 * Groups message, feedback, customer-service chat, banner and statistics endpoints, mixing POSTs
 * that send a caller-built RequestBody with GETs that turn each QueryMap entry into a query
 * parameter. Every reply is parsed into a BaseObjResponse, with Any where no typed payload is
 * read. Paths are relative, so they resolve against the Retrofit instance's base URL.
 * serviceChatList and serviceNewChatList share the ServiceChatEntry response type and differ only
 * in path. messageEntrance shares its name with a CircleApiService method but uses another path
 * and result type.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.component.contact.service.ServiceChatEntry
import com.eldanex.finance.component.contact.service.ServiceChatMessageEntry
import com.eldanex.finance.component.main.entry.AdvertisementListEntry
import com.eldanex.finance.component.message.UserMessageListEntry
import com.eldanex.finance.component.message.neican.NeiCanEntry
import com.eldanex.finance.component.message.neican.NeiCanListEntry
import com.eldanex.finance.component.message.notification.NotificationCenterListEntry
import com.eldanex.module_common.http.base.BaseObjResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards on the interface keeps the Map<String, Any> query parameters free of Java
 * wildcards, which Retrofit would not accept.
 */
@JvmSuppressWildcards
interface ItlbService {
    //系统消息
    @POST("itlb/msg/list/systempush.do")
    suspend fun systemPush(@Body body: RequestBody):BaseObjResponse<NotificationCenterListEntry>
    //用户消息入口
    @POST("itlb/users/my_message/v1")
    suspend fun messageEntrance(@Body body: RequestBody):BaseObjResponse<UserMessageListEntry>
    //系统公告内参
    @POST("itlb/msg/esoterica/list")
    suspend fun neiCanList(@Body body: RequestBody):BaseObjResponse<NeiCanListEntry>
    //发送内参
    @POST("itlb/msg/esoterica/send")
    suspend fun sentNeiCan(@Body body: RequestBody):BaseObjResponse<NeiCanEntry>

    //反馈意见
    @POST("itlb/index/feedback")
    suspend fun feedback(@Body body: RequestBody):BaseObjResponse<Any>

    //客服消息获取
    @GET("service_messages")
    suspend fun serviceChatList(@QueryMap queryMap: Map<String, Any>):BaseObjResponse<ServiceChatEntry>
    //客服新消息获取
    @GET("service_messages/get_new")
    suspend fun serviceNewChatList(@QueryMap queryMap: Map<String, Any>):BaseObjResponse<ServiceChatEntry>
    //客服消息发送
    @POST("service_messages/send")
    suspend fun serviceSentMsg(@Body body: RequestBody):BaseObjResponse<ServiceChatMessageEntry>
    //首页轮播图
    @GET("index/appbanner.do")
    suspend fun homeAdvertisement(@QueryMap queryMap: Map<String, Any>):BaseObjResponse<AdvertisementListEntry>
    //上传统计数据
    @POST("itlb/statistic/report")
    suspend fun reportShareState(@Body body: RequestBody):BaseObjResponse<Any>
}
