/*
 * Retrofit declarations for the circle feature: circle home and pages, dynamics and their
 * comments, members and managers, notifications, joining and leaving, and fans chat with groups,
 * pictures and search. Each method returns an RxJava Observable, so the request is sent only when
 * it is subscribed. Most calls POST a caller-built RequestBody, while getMyCircles and
 * isLecturerOnMic send form fields from a map instead. Single results are wrapped in
 * BaseApObjResponse and lists in BaseApListResponse. Relative paths resolve against the base URL
 * of the Retrofit instance that creates this interface.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.AddGroup;
import com.eldanex.finance.bean.BaseApListResponse;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.ChatResult;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.CircleChatBean;
import com.eldanex.finance.bean.CircleChatListBean;
import com.eldanex.finance.bean.CircleCommentList;
import com.eldanex.finance.bean.CircleDetailBean;
import com.eldanex.finance.bean.CircleFansListBean;
import com.eldanex.finance.bean.CircleFansPageBean;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.bean.CircleManagerPageBean;
import com.eldanex.finance.bean.CircleNewsBean;
import com.eldanex.finance.bean.CircleNewsEnter;
import com.eldanex.finance.bean.CircleSecondNodeEntry;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.CircleTrendsDetail;
import com.eldanex.finance.bean.CircleTrendsListBean;
import com.eldanex.finance.bean.CirclesFragmentBean;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.bean.LectureHomeCircleBean;
import com.eldanex.finance.bean.MyJoinCircleBean;
import com.eldanex.finance.bean.RoomChatLog;
import com.eldanex.finance.bean.RoomLectureCircle;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Circle圈子
 */

public interface CircleApi {

    /**
     * 圈子首页信息
     */
    @POST("app/fans/index.ap")
    Observable<BaseApObjResponse<CirclesFragmentBean>> getCirclesFragment(@Body RequestBody params);


    /**
     * 圈子分页
     */
    @POST("fans/page.ap")
    Observable<BaseApListResponse<CircleBean>> getCirclePage(@Body RequestBody params);

    /**
     * 动态分页
     */
    @POST("fans/manager/circles/dynamic/page.ap")
    Observable<BaseApListResponse<CircleTrends>> getCircleTrendsPage(@Body RequestBody params);


    /**
     * 获取评论分页
     */
    @POST("fans/manager/circles/dynamic/detailCommentPage.ap")
    Observable<BaseApObjResponse<CircleCommentList>> getDetailCommentPage(@Body RequestBody params);

    /**
     * Fetches one dynamic's detail as CircleTrendsDetail. Its comments are paged separately
     * through getDetailCommentPage, and deletion goes through deleteDynamic. The body is sent
     * exactly as given, so its content type and fields are whatever the caller encoded. Disposing
     * the returned Observable before the reply arrives cancels the call.
     */
    @POST("fans/manager/circles/dynamic/detailV2.ap")
    Observable<BaseApObjResponse<CircleTrendsDetail>> getCircleTrendsDetail(@Body RequestBody params);



    /**
     * 获取圈子详情
     */
    @POST("fans/manager/fans/circles/detailV2.ap")
    Observable<BaseApObjResponse<CircleDetailBean>> getCircleDetail(@Body RequestBody params);

    /**
     * 评论回复点赞
     */
    @POST("fans/manager/circles/dynamic/comment/commentBackLike.ap")
    Observable<BaseApObjResponse<Object>> commentBackLike(@Body RequestBody params);

    /**
     * 动态分享、评论、点赞
     */
    @POST("fans/manager/circles/dynamic/shareCommentLike.ap")
    Observable<BaseApObjResponse<Object>> shareCommentLike(@Body RequestBody params);

    /**
     * 获取管理用户页
     */
    @POST("fans/manager/fans/circles/people/manageUserPage.ap")
    Observable<BaseApObjResponse<CircleManagerPageBean>> getManageUserPage(@Body RequestBody params);

    /**
     * 圈子成员列表
     */
    @POST("fans/manager/fans/circles/people/fansListV2.ap")
    Observable<BaseApObjResponse<CircleFansListBean>> getFansList(@Body RequestBody params);

    /**
     * 获取粉丝详情
     */
    @POST("fans/manager/fans/circles/people/fansUserPage.ap")
    Observable<BaseApObjResponse<CircleFansPageBean>> getFansUserPage(@Body RequestBody params);

    /**
     * 圈子退出及拉黑
     */
    @POST("fans/circle/people/exitAndInBlack.ap")
    Observable<BaseApObjResponse<Object>> exitAndInBlack(@Body RequestBody params);

    /**
     * 获取消息通知入口信息
     */
    @POST("fans/manager/fans/circles/news/entrance.ap")
    Observable<BaseApObjResponse<CircleNewsEnter>> getNewsEntrance(@Body RequestBody params);

    /**
     * 消息通知分页
     */
    @POST("fans/manager/fans/circles/news/oldNews.ap")
    Observable<BaseApObjResponse<CircleNewsBean>> getOldNews(@Body RequestBody params);

    /**
     * 获取管理的圈子列表
     */
    @POST("fans/circle/selectManagerCircles.ap")
    Observable<BaseApListResponse<CircleBean>> selectManagerCircles(@Body RequestBody params);

    /**
     * 首页获取用户所在圈子
     */
    @POST("fans/manager/fans/circles/people/firstPageUserInCircles.ap")
    Observable<BaseApObjResponse<JoinBean>> getFirstPageUsers(@Body RequestBody params);

    /**
     * 获取首个管理的圈子
     */
    @POST("fans/manager/fans/circles/firstManageCircles.ap")
    Observable<BaseApObjResponse<RoomLectureCircle>> getFirstManageCircles(@Body RequestBody params);

    /**
     * 获取我的圈子
     */
    @FormUrlEncoded
    @POST("fans/myCircles.ap")
    Observable<BaseApListResponse<MyJoinCircleBean>> getMyCircles(@FieldMap Map<String, Object> params);

    /**
     * 查询讲师是否在麦上
     */
    @FormUrlEncoded
    @POST("roomservice/isLecturerOnMic.ap")
    Observable<BaseApObjResponse<Integer>> isLecturerOnMic(@FieldMap Map<String, Object> params);

    /**
     * 加入圈子
     */
    @POST("event/fans/manager/fans/circles/join.ap")
    Observable<BaseApObjResponse<Object>> joinCircle(@Body RequestBody params);

    /**
     * 退出圈子
     */
    @POST("fans/manager/fans/circles/out.ap")
    Observable<BaseApObjResponse<Object>> outCircles(@Body RequestBody params);

    /**
     * 是否开启评论
     */
    @POST("fans/manager/circles/dynamic/comment/commentState.ap")
    Observable<BaseApObjResponse<Object>> getCommentState(@Body RequestBody params);

    /********************
     * 聊天
     ***********************/

    /**
     * 主页获取讲师圈子
     */
    @POST("fans/manager/circles/dynamic/page.ap")
    Observable<BaseApObjResponse<LectureHomeCircleBean>> getLectureHomeCircle(@Body RequestBody params);

    /**
     * 聊天列表V2
     */
    @POST("fans/chat/getchatListV2.ap")
    Observable<BaseApListResponse<CircleChatListBean>> getChatListV2(@Body RequestBody params);

    /**
     * 发送聊天信息
     */
    @POST("fans/chat/sendChatMsg.ap")
    Observable<BaseApObjResponse<ChatResult>> sendChatMessage(@Body RequestBody params);

    /**
     * 修改备注名
     */
    @POST("fans/chat/updateRemarkName.ap")
    Observable<BaseApObjResponse<Object>> updateRemarkName(@Body RequestBody params);

    /**
     * 查看聊天成员
     */
    @POST("fans/chat/getChatFansList.ap")
    Observable<BaseApListResponse<CircleSecondNodeEntry>> getChatFansList(@Body RequestBody params);

    /**
     * 宿友分组
     */
    @POST("fans/chat/groupFans.ap")
    Observable<BaseApObjResponse<Object>> groupFans(@Body RequestBody params);

    /**
     * 获取聊天内容列表
     */
    @POST("fans/chat/getChatContentList.ap")
    Observable<BaseApListResponse<CircleChatBean>> getChatContentList(@Body RequestBody params);

    /***
     * 聊天获取图片
     */
    @POST("fans/chat/getPic.ap")
    Observable<BaseApObjResponse<ChatResult>> getPic(@Body RequestBody params);

    /**
     * 发送群聊信息
     */
    @POST("fans/chat/sendChatGroupMsg.ap")
    Observable<BaseApObjResponse<Object>> sendChatGroupMsg(@Body RequestBody params);

    /**
     * 搜索宿友列表（搜索框搜索）
     */
    @POST("fans/chat/searchFans.ap")
    Observable<BaseApListResponse<CircleFansSearchBean>> searchFans(@Body RequestBody params);

    /**
     * Posts to fans/circle/addGroup.ap and parses the data as AddGroup, while deleteGroup and
     * groupFans sit under fans/chat. Two paths here are each shared by a pair of methods that
     * parse them differently. fans/manager/circles/dynamic/page.ap backs both getCircleTrendsPage
     * (a list of CircleTrends) and getLectureHomeCircle (a single LectureHomeCircleBean).
     * fans/chat/getChatFansList.ap backs getChatFansList and searchChatFans, which use different
     * element types. A change to either response shape therefore affects both methods of the pair.
     */
    @POST("fans/circle/addGroup.ap")
    Observable<BaseApObjResponse<AddGroup>> addGroup(@Body RequestBody params);

    /**
     * 搜索聊天里的宿友列表（搜索框搜索）
     */
    @POST("fans/chat/getChatFansList.ap")
    Observable<BaseApListResponse<CircleFansSearchBean>> searchChatFans(@Body RequestBody params);

    /**
     * 删除分组
     */
    @POST("fans/chat/deleteGroup.ap")
    Observable<BaseApObjResponse<Object>> deleteGroup(@Body RequestBody params);

    /**
     * 获取聊天列表
     */
    @POST("fans/chat/getchatList.ap")
    Observable<BaseApListResponse<CircleChatListBean>> getChatList(@Body RequestBody params);

    /**
     * 查询是否接受推送
     */
    @POST("fans/chat/isShield.ap")
    Observable<BaseApObjResponse<Object>> isShield(@Body RequestBody params);

    /**
     * app端一键通话
     */
    @POST("fans/circle/people/onlineCall.ap")
    Observable<BaseApObjResponse<Object>> onlineCall(@Body RequestBody params);

    /**
     * 获取推荐圈子
     */
    @POST("fans/circle/circleRecommend.ap")
    Observable<BaseApListResponse<CircleBean>> getCircleRecommend(@Body RequestBody params);

    /**
     * 获取圈子详情动态
     */
    @POST("fans/manager/fans/circles/detailDynamics.ap")
    Observable<BaseApObjResponse<CircleTrendsListBean>> getDetailDynamics(@Body RequestBody params);

    /**
     * 删除发布的动态
     */
    @POST("fans/manager/circles/dynamic/delDynamic.ap")
    Observable<BaseApObjResponse<Object>> deleteDynamic(@Body RequestBody params);
    /**
     * 获取聊天日志
     */
    @POST("fans/cicle/people/getRoomChatLog.ap")
    Observable<BaseApListResponse<RoomChatLog>> getRoomChatLog(@Body RequestBody params);


}
