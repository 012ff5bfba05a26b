/*
 * Wraps each ItlbService endpoint in a suspend method that converts its parameter map and runs the
 * call inside the inherited callObj. The service is created lazily on the first request and is
 * shared by every method after that. Maps with nullable values go through mapToJsonBody, while
 * MutableMaps of non-null values go through getSignMap.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.ItlbService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

object ItlbRepository : BaseRepository() {
    /**
     * The lazy delegate builds the service once, on first access, so it is not created when the
     * object itself loads.
     */
    private val service: ItlbService by lazy {
        HttpClients.getService(ItlbService::class.java, "https://api.example/")
    }

    /***意见反馈 */
    suspend fun feedback(paramsMap: Map<String, Any?>) = callObj {
        service.feedback(mapToJsonBody(paramsMap))
    }


    /***首页广告 */
    suspend fun homeAdvertisement(paramsMap: MutableMap<String, Any>) = callObj {
        // getSignMap takes a MutableMap of non-null values, so this method and the two chat-list
        // methods cannot accept null entries.
        service.homeAdvertisement(getSignMap(paramsMap))
    }

    /***消息入口 */
    suspend fun messageEntrance(paramsMap: Map<String, Any?>) = callObj {
        service.messageEntrance(mapToJsonBody(paramsMap))
    }

    /***内参列表 */
    suspend fun neiCanList(paramsMap: Map<String, Any?>) = callObj {
        service.neiCanList(mapToJsonBody(paramsMap))
    }

    /***上报分享状态 */
    suspend fun reportShareState(paramsMap: Map<String, Any?>) = callObj {
        service.reportShareState(mapToJsonBody(paramsMap))
    }

    /***发表内参 */
    suspend fun sentNeiCan(paramsMap: Map<String, Any?>) = callObj {
        service.sentNeiCan(mapToJsonBody(paramsMap))
    }

    /***客服聊天列表 */
    suspend fun serviceChatList(paramsMap: MutableMap<String, Any>) = callObj {
        service.serviceChatList(getSignMap(paramsMap))
    }

    /***客服聊天新消息 */
    suspend fun serviceNewChatList(paramsMap: MutableMap<String, Any>) = callObj {
        service.serviceNewChatList(getSignMap(paramsMap))
    }

    /***客服聊天里发送消息 */
    suspend fun serviceSentMsg(paramsMap: Map<String, Any?>) = callObj {
        service.serviceSentMsg(mapToJsonBody(paramsMap))
    }

    /***系统通知推送列表 */
    suspend fun systemPush(paramsMap: Map<String, Any?>) = callObj {
        service.systemPush(mapToJsonBody(paramsMap))
    }

}
