/*
 * Exposes the circle, chat, fan-group and comment endpoints of CircleApiService as suspend
 * functions on one singleton repository. Every method takes a parameter map from the caller and
 * passes it to the service method of the same name. That call is wrapped in callList or callObj,
 * inherited from BaseRepository, so callers get whatever that wrapper returns rather than the raw
 * service result. All methods except myCircles first turn the map into a request body with
 * mapToJsonBody. The single service instance is shared by every method and built on first use.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.http.api.CircleApiService
import com.eldanex.module_common.http.base.BaseRepository

/**
 * Being a Kotlin object, one instance exists for the process, and the lazily built service is its
 * only state.
 */
object CircleRepository : BaseRepository() {

    /**
     * lazy runs circleServiceInitializer once, on the first read of service from any method; with
     * the default synchronized mode, concurrent first calls from several coroutines share the same
     * instance, and if the initializer throws, the exception reaches that caller and the next read
     * tries again.
     */
    val service by lazy(circleServiceInitializer)

    /**
     * 获取我加入的圈子列表
     */
    suspend fun myCircles(paramsMap: Map<String, Any?>) = callList {
        // Unlike every other method here, the map goes to the service as it is instead of through
        // mapToJsonBody, so this endpoint receives its parameters in map form.
        service.myCircles(paramsMap)
    }

    /**
     * 获取圈子首页数据
     */
    suspend fun circleIndex(paramsMap: Map<String, Any?>) = callObj {
        // The map, including any null values its Any? type allows, becomes a request body inside
        // the lambda, so conversion and call both happen only when callObj invokes the block.
        service.circleIndex(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子推荐列表
     */
    suspend fun circleRecommend(paramsMap: Map<String, Any?>) = callList {
        // Wrapped in callList, as are the other list-style endpoints here such as trends, chat
        // records and fan searches.
        service.circleRecommend(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子动态列表
     */
    suspend fun circleTrendsList(paramsMap: Map<String, Any?>) = callList {
        service.circleTrendsList(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子详情动态列表
     */
    suspend fun detailDynamics(paramsMap: Map<String, Any?>) = callObj {
        // Although the comment speaks of a list, this goes through callObj, so its result shape
        // follows that wrapper and the service return type.
        service.detailDynamics(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子动态的评论列表
     */
    suspend fun detailCommentPage(paramsMap: Map<String, Any?>) = callObj {
        service.detailCommentPage(paramsMap.mapToJsonBody())
    }

    /**
     * 获取我关注老师动态
     */
    suspend fun followLectureTrends(paramsMap: Map<String, Any?>) = callList {
        service.followLectureTrends(paramsMap.mapToJsonBody())
    }

    /**
     * 获取我关注老师列表
     */
    suspend fun followLectureList(paramsMap: Map<String, Any?>) = callList {
        service.followLectureList(paramsMap.mapToJsonBody())
    }

    /**
     * 加入或退出圈、取消加入圈
     */
    suspend fun joinCircle(paramsMap: Map<String, Any?>) = callObj {
        service.joinCircle(paramsMap.mapToJsonBody())
    }

    /**
     * 追踪的老师去主页刷新主页动态数据
     */
    suspend fun lectureCircleTrendsList(
        paramsMap: Map<String, Any?>,
    ) =
        callObj {
            service.lectureCircleTrendsList(
                paramsMap.mapToJsonBody()
            )
        }


    /**
     * 查询圈子用户是否加入情况(黑名单）
     */
    suspend fun checkJoinState(paramsMap: Map<String, Any?>) = callObj {
        service.checkJoinState(paramsMap.mapToJsonBody())
    }

    /**
     * 查询圈子用户的评论状态
     */
    suspend fun commentState(paramsMap: Map<String, Any?>) = callObj {
        service.commentState(paramsMap.mapToJsonBody())
    }

    /**
     * 消息入口
     */
    suspend fun messageEntrance(paramsMap: Map<String, Any?>) = callObj {
        service.messageEntrance(paramsMap.mapToJsonBody())
    }

    /**
     * 圈子消息列表
     */
    suspend fun oldNews(paramsMap: Map<String, Any?>) = callObj {
        service.oldNews(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子的聊天记录
     */
    suspend fun getChatList(paramsMap: Map<String, Any?>) = callList {
        service.getChatList(paramsMap.mapToJsonBody())
    }

    /**
     * 获取群发聊天的粉丝分组节点
     */
    suspend fun getChatFansListNode(paramsMap: Map<String, Any?>) = callList {
        service.getChatFansListNode(paramsMap.mapToJsonBody())
    }


    /**
     * 发送聊天消息
     */
    suspend fun sendChatMsg(paramsMap: Map<String, Any?>) = callObj {
        service.sendChatMsg(paramsMap.mapToJsonBody())
    }


    /**
     * 获取圈子的各种资料
     */
    suspend fun circlesDetailInfo(paramsMap: Map<String, Any?>) = callObj {
        service.circlesDetailInfo(paramsMap.mapToJsonBody())
    }

    /**
     * 获取图片地址
     */
    suspend fun getPic(paramsMap: Map<String, Any?>) = callObj {
        service.getPic(paramsMap.mapToJsonBody())
    }

    /**
     * 老师圈子消息直播召唤
     */
    suspend fun onlineCall(paramsMap: Map<String, Any?>) = callObj {
        service.onlineCall(paramsMap.mapToJsonBody())
    }

    /**
     * 获取圈子的聊天内容列表
     */
    suspend fun getChatContentList(paramsMap: Map<String, Any?>) = callList {
        service.getChatContentList(paramsMap.mapToJsonBody())
    }


    /**
     * 发送群聊
     */
    suspend fun sendChatGroupMsg(paramsMap: Map<String, Any?>) = callObj {
        service.sendChatGroupMsg(paramsMap.mapToJsonBody())
    }

    /**
     * 管理用户主页用户类型列表
     */
    suspend fun manageUserPage(paramsMap: Map<String, Any?>) = callObj {
        service.manageUserPage(paramsMap.mapToJsonBody())
    }

    /**
     * 管理中，获取群的列表
     */
    suspend fun getGroupFansList(paramsMap: Map<String, Any?>) = callList {
        service.getGroupFansList(paramsMap.mapToJsonBody())
    }

    /**
     * 管理搜索，获取搜索的列表
     */
    suspend fun searchFans(paramsMap: Map<String, Any?>) = callList {
        service.searchFans(paramsMap.mapToJsonBody())
    }

    /**
     * 修改备注名
     */
    suspend fun updateRemarkName(paramsMap: Map<String, Any?>) = callObj {
        service.updateRemarkName(paramsMap.mapToJsonBody())
    }

    /**
     * 分组管理 入群
     */
    suspend fun groupFans(paramsMap: Map<String, Any?>) = callObj {
        service.groupFans(paramsMap.mapToJsonBody())
    }

    /**
     * 分组管理 退群
     */
    suspend fun outCircle(paramsMap: Map<String, Any?>) = callObj {
        service.outCircle(paramsMap.mapToJsonBody())
    }


    /**
     * 分组管理 进入人员管理一级列表
     */
    suspend fun fansUserPage(paramsMap: Map<String, Any?>) = callObj {
        service.fansUserPage(paramsMap.mapToJsonBody())
    }

    /**
     * 分组管理 进入拉人入群二级列表
     */
    suspend fun fansList(paramsMap: Map<String, Any?>) = callObj {
        service.fansList(paramsMap.mapToJsonBody())
    }

    /**
     * 分组管理 判断是否需要加入黑名单
     */
    suspend fun isShield(paramsMap: Map<String, Any?>) = callObj {
        service.isShield(paramsMap.mapToJsonBody())
    }

    /**
     * 分组管理 退群同时拉入黑名单
     */
    suspend fun exitAndInBlack(paramsMap: Map<String, Any?>) = callObj {
        service.exitAndInBlack(paramsMap.mapToJsonBody())
    }

    /**
     * 获取房间聊天记录
     */
    suspend fun getRoomChatLog(paramsMap: Map<String, Any?>) = callList {
        service.getRoomChatLog(paramsMap.mapToJsonBody())
    }

    /**
     * 获取用户对于老师建的圈子并且是圈主或者是管理员
     */
    suspend fun firstManageCircles(paramsMap: Map<String, Any>) = callObj {
        // This method and six others further down declare Map<String, Any>, so their callers
        // cannot put null values in the map, while the remaining methods accept Any? values.
        service.firstManageCircles(paramsMap.mapToJsonBody())
    }


    /**
     * 对圈子评论点赞
     */
    suspend fun shareCommentLike(paramsMap: Map<String, Any?>) = callObj {
        service.shareCommentLike(paramsMap.mapToJsonBody())
    }


    /**
     * 对评论回复点赞
     */
    suspend fun commentBackLike(paramsMap: Map<String, Any>) = callObj {
        service.commentBackLike(paramsMap.mapToJsonBody())
    }

    /**
     * 添加群
     */
    suspend fun addGroup(paramsMap: Map<String, Any>) = callObj {
        service.addGroup(paramsMap.mapToJsonBody())
    }

    /**
     * 获取所有圈子分类的的列表
     */
    suspend fun circlesClassifyList(paramsMap: Map<String, Any>) = callList {
        // The only method that pairs callList with a non-null Map<String, Any>.
        service.circlesClassifyList(paramsMap.mapToJsonBody())
    }

    /**
     * 进入圈子中的管理页面,删除群聊
     */
    suspend fun deleteGroup(paramsMap: Map<String, Any>) = callObj {
        service.deleteGroup(paramsMap.mapToJsonBody())
    }

    /**
     * 删除动态
     */
    suspend fun delDynamic(paramsMap: Map<String, Any>) = callObj {
        service.delDynamic(paramsMap.mapToJsonBody())
    }

    /**
     * 动态详情
     */
    suspend fun dynamicDetail(paramsMap: Map<String, Any>) = callObj {
        // A new endpoint follows the same pattern: add the service method, then wrap it here in
        // callObj or callList to match how its result is read.
        service.dynamicDetail(paramsMap.mapToJsonBody())
    }

}
