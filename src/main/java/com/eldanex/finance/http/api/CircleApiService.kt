/*
 * Declares the Retrofit suspend endpoints behind circle chat, membership, trends, comments,
 * management and messages, each path relative to whatever base URL the Retrofit instance is built
 * with. Nearly every call posts a RequestBody the caller must build, and the reply is parsed into
 * BaseObjResponse for a single object or BaseListResponse for a list. myCircles is the only
 * form-encoded call, sending a FieldMap whose values may be null. outCircle is the only method
 * whose body parameter is typed nullable. Because nothing here builds bodies or checks codes,
 * callers own request shape and response handling.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.component.circle.chat.ChatResultEntry
import com.eldanex.finance.component.circle.chat.CircleChatEntry
import com.eldanex.finance.component.circle.detail.CircleDetailInfoEntry
import com.eldanex.finance.component.circle.detail.CircleFansListEntry
import com.eldanex.finance.component.circle.detail.chat.CircleChatListEntry
import com.eldanex.finance.component.circle.detail.trends.CircleTrendsListEntry
import com.eldanex.finance.component.circle.entry.CircleIndexEntry
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.JoinStateEntry
import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.finance.component.circle.info.CircleTrendsDetailEntry
import com.eldanex.finance.component.circle.info.comment.CircleCommentListEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageEntry
import com.eldanex.finance.component.circle.manager.fans.page.chatlist.RoomChatListEntry
import com.eldanex.finance.component.circle.manager.group.AddGroupEntry
import com.eldanex.finance.component.circle.manager.page.CircleManagerPageEntry
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.finance.component.circle.message.CircleMessageListEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeCircleEntry
import com.eldanex.finance.component.live.room.circle.RoomLectureCircleEntry
import com.eldanex.finance.component.message.UserMessageEntry
import com.eldanex.module_common.http.base.BaseListResponse
import com.eldanex.module_common.http.base.BaseObjResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Two pairs of methods post to the same path yet parse into different types: getGroupFansList and
 * getChatFansListNode both hit getChatFansList.ap, reading items as CircleFansSearchEntry or
 * CircleSecondNodeEntry, and circleTrendsList and lectureCircleTrendsList both hit
 * dynamic/page.ap, one as a BaseListResponse of CircleTrendsEntry, the other as a BaseObjResponse
 * of LectureHomeCircleEntry. Changing one of a pair's response type or path therefore does not
 * change the other. The JvmSuppressWildcards on myCircles' value type keeps Kotlin from emitting a
 * Java wildcard there, which Retrofit would reject.
 */
interface CircleApiService {
 //检查是否有拉群权限
 @POST("fans/manager/fans/circles/people/firstPageUserInCircles.ap")
 suspend fun checkJoinState(@Body body: RequestBody):BaseObjResponse<JoinStateEntry>
 //添加群
 @POST("fans/circle/addGroup.ap")
 suspend fun addGroup(@Body body: RequestBody):BaseObjResponse<AddGroupEntry>
 //圈子聊天
 @POST("fans/chat/getChatContentList.ap")
 suspend fun getChatContentList(@Body body: RequestBody):BaseListResponse<List<CircleChatEntry>>
 //圈子聊天列表
 @POST("fans/chat/getchatListV2.ap")
 suspend fun getChatList(@Body body: RequestBody):BaseListResponse<List<CircleChatListEntry>>
 //发送圈子聊天
 @POST("fans/chat/sendChatMsg.ap")
 suspend fun sendChatMsg(@Body body: RequestBody):BaseObjResponse<ChatResultEntry>
 //发送圈子聊天群聊
 @POST("fans/chat/sendChatGroupMsg.ap")
 suspend fun sendChatGroupMsg(@Body body: RequestBody):BaseObjResponse<Any>
 //拉取粉丝
 @POST("fans/chat/searchFans.ap")
 suspend fun searchFans(@Body body: RequestBody):BaseListResponse<List<CircleFansSearchEntry>>
 //查询群内群粉
 @POST("fans/chat/getChatFansList.ap")
 suspend fun getGroupFansList(@Body body: RequestBody):BaseListResponse<List<CircleFansSearchEntry>>
 //查询群内群粉登录
 @POST("fans/chat/getChatFansList.ap")
 suspend fun getChatFansListNode(@Body body: RequestBody):BaseListResponse<List<CircleSecondNodeEntry>>
    //修改备注
 @POST("fans/chat/updateRemarkName.ap")
 suspend fun updateRemarkName(@Body body: RequestBody):BaseObjResponse<Any>
    //获取是否禁言
 @POST("fans/chat/isShield.ap")
 suspend fun isShield(@Body body: RequestBody):BaseObjResponse<Any>
    //设置禁言
 @POST("fans/chat/groupFans.ap")
 suspend fun groupFans(@Body body: RequestBody):BaseObjResponse<Any>
 //删除群组
 @POST("fans/chat/deleteGroup.ap")
 suspend fun deleteGroup(@Body body: RequestBody):BaseObjResponse<Any>
 //更新图片
 @POST("fans/chat/getPic.ap")
 suspend fun getPic(@Body body: RequestBody):BaseObjResponse<ChatResultEntry>


 //圈子首页
 @POST("app/fans/index.ap")
 suspend fun circleIndex(@Body body: RequestBody):BaseObjResponse<CircleIndexEntry>
 //圈子列表
 @POST("fans/circle/circleRecommend.ap")
 suspend fun circleRecommend(@Body body: RequestBody):BaseListResponse<List<CircleInfoEntry>>
 //首管圈子信息
 @POST("fans/manager/fans/circles/firstManageCircles.ap")
 suspend fun firstManageCircles(@Body body: RequestBody):BaseObjResponse<RoomLectureCircleEntry>
 //我的圈子
 @FormUrlEncoded
 @POST("fans/myCircles.ap")
 suspend fun myCircles(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>):BaseListResponse<MutableList<MyJoinCircleEntry>>
    //退出圈子&拉黑
 @POST("fans/circle/people/exitAndInBlack.ap")
 suspend fun exitAndInBlack(@Body body: RequestBody):BaseObjResponse<Any>
 //加入圈子
 @POST("event/fans/manager/fans/circles/join.ap")
 suspend fun joinCircle(@Body body: RequestBody):BaseObjResponse<Any>
 //退出圈子
 @POST("fans/manager/fans/circles/out.ap")
 suspend fun outCircle(@Body body: RequestBody?):BaseObjResponse<Any>

    //我的关注
 @POST("lecturer/attention/baseinfo.ap")
 suspend fun followLectureList(@Body body: RequestBody):BaseListResponse<List<LectureInfoEntry>>
 /**
  * Posts the caller's RequestBody to the lecturer dynamics path and reads a BaseListResponse list
  * of CircleTrendsEntry, the same item type circleTrendsList returns, though that one as a
  * MutableList.
  */
 @POST("fans/lecturer/dynamics.ap")
 suspend fun followLectureTrends(@Body body: RequestBody):BaseListResponse<List<CircleTrendsEntry>>


 //圈子动态
 @POST("fans/manager/circles/dynamic/page.ap")
 suspend fun circleTrendsList(@Body body: RequestBody):BaseListResponse<MutableList<CircleTrendsEntry>>
 //讲师主页圈子动态
 @POST("fans/manager/circles/dynamic/page.ap")
 suspend fun lectureCircleTrendsList(@Body body: RequestBody):BaseObjResponse<LectureHomeCircleEntry>
    //圈子详情
 @POST("fans/manager/fans/circles/detailV2.ap")
 suspend fun circlesDetailInfo(@Body body: RequestBody):BaseObjResponse<CircleDetailInfoEntry>
    //圈子五子榜
 @POST("fans/manager/fans/circles/detailDynamics.ap")
 suspend fun detailDynamics(@Body body: RequestBody):BaseObjResponse<CircleTrendsListEntry>
 //圈子动态详情
 @POST("fans/manager/circles/dynamic/detailV2.ap")
 suspend fun dynamicDetail(@Body body: RequestBody):BaseObjResponse<CircleTrendsDetailEntry>
 //圈子个人详情分类列表
 @POST("fans/page.ap")
 suspend fun circlesClassifyList(@Body body: RequestBody):BaseListResponse<List<CircleInfoEntry>>
 //圈子详情评论
 @POST("fans/manager/circles/dynamic/detailCommentPage.ap")
 suspend fun detailCommentPage(@Body body: RequestBody):BaseObjResponse<CircleCommentListEntry>
 //判断圈内人是否是自己的
 @POST("fans/circle/people/onlineCall.ap")
 suspend fun onlineCall(@Body body: RequestBody):BaseObjResponse<Any>
  //圈子评论点赞
 @POST("fans/manager/circles/dynamic/comment/commentState.ap")
 suspend fun commentState(@Body body: RequestBody):BaseObjResponse<Any>
    //圈子转发点赞
 @POST("fans/manager/circles/dynamic/shareCommentLike.ap")
 suspend fun shareCommentLike(@Body body: RequestBody):BaseObjResponse<Any>
    //圈子回复点赞
 @POST("fans/manager/circles/dynamic/comment/commentBackLike.ap")
 suspend fun commentBackLike(@Body body: RequestBody):BaseObjResponse<Any>
    //删除圈子动态
 @POST("fans/manager/circles/dynamic/delDynamic.ap")
 suspend fun delDynamic(@Body body: RequestBody):BaseObjResponse<Any>


 //圈子管理
 @POST("fans/manager/fans/circles/people/manageUserPage.ap")
 suspend fun manageUserPage(@Body body: RequestBody):BaseObjResponse<CircleManagerPageEntry>
 //常规设置首页
 @POST("fans/manager/fans/circles/people/fansUserPage.ap")
 suspend fun fansUserPage(@Body body: RequestBody):BaseObjResponse<CircleFansPageEntry>
 //修改群名字和踢人
 @POST("fans/manager/fans/circles/people/fansListV2.ap")
 suspend fun fansList(@Body body: RequestBody):BaseObjResponse<CircleFansListEntry>
 //获取聊天记录
 @POST("fans/cicle/people/getRoomChatLog.ap")
 suspend fun getRoomChatLog(@Body body: RequestBody):BaseListResponse<List<RoomChatListEntry>>
 //全员禁言获取消息入口
 @POST("fans/manager/fans/circles/news/entrance.ap")
 suspend fun messageEntrance(@Body body: RequestBody):BaseObjResponse<UserMessageEntry>
 //旧消息分页
 @POST("fans/manager/fans/circles/news/oldNews.ap")
 suspend fun oldNews(@Body body: RequestBody):BaseObjResponse<CircleMessageListEntry>

}
