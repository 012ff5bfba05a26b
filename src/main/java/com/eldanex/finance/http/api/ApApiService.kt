/*
 * Declares a Retrofit service that maps the app's server calls to relative paths, covering
 * configuration, live rooms, audio and video albums, album purchases, lecturers, flower tasks,
 * coupons, messages and search. Retrofit generates the implementation. Each suspend method builds
 * a request from its annotations and returns the decoded body, wrapped in BaseObjResponse for a
 * single value or BaseListResponse for a list. Requests take one of four shapes: form fields from
 * a map, repeated form fields from a list or array, a raw RequestBody whose content type the
 * caller sets, or one GET with a path segment and a query map. The interface holds no state and
 * fixes no call order, so any sequence between related calls, such as the sub, pay and checkOrder
 * album endpoints, is left to the callers.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumIndexEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.entry.AudioPlayInfoEntry
import com.eldanex.finance.component.audio.player.AudioPlayEntry
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.common.album.pay.AlbumOrderInfoEntry
import com.eldanex.finance.component.common.album.pay.AlbumPayInfoEntry
import com.eldanex.finance.component.common.album.pay.AlbumPayTypeEntry
import com.eldanex.finance.component.common.album.result.AlbumPayStatusEntry
import com.eldanex.finance.component.lecture.entry.DataResultEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.entry.UserAttentionEntry
import com.eldanex.finance.component.lecture.home.LecturerHomeInfoEntry
import com.eldanex.finance.component.lecture.home.all.LecturerAllTrendEntry
import com.eldanex.finance.component.lecture.home.audio.LecturerAudioAlbumEntry
import com.eldanex.finance.component.lecture.home.video.LecturerVideoHomeEntry
import com.eldanex.finance.component.lecture.setting.LecturerSettingEntry
import com.eldanex.finance.component.lecture.teachers.LecturesEntry
import com.eldanex.finance.component.live.chat.ad.CustomProductEntry
import com.eldanex.finance.component.live.chat.ad.RoomAdEntry
import com.eldanex.finance.component.live.chat.ad.RoomEventEntry
import com.eldanex.finance.component.live.chat.ad.RoomOpenAccountEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.live.entry.RecodingStateEntry
import com.eldanex.finance.component.live.lecture.RoomLecturerIndexEntry
import com.eldanex.finance.component.live.play.RoomPortEntry
import com.eldanex.finance.component.live.room.celebration.FlowerRankListEntry
import com.eldanex.finance.component.live.room.celebration.FlowerTakListEntry
import com.eldanex.finance.component.live.room.fav.FavStateEntry
import com.eldanex.finance.component.live.room.flower.SentFlowerEntry
import com.eldanex.finance.component.live.room.flower.UserFlowerEntry
import com.eldanex.finance.component.live.room.gift.RoomSuperGiftEntry
import com.eldanex.finance.component.login.GoldCowConfigListEntry
import com.eldanex.finance.component.main.classes.audio.entry.ClassAudioEntry
import com.eldanex.finance.component.main.classes.live.ClassLiveEntry
import com.eldanex.finance.component.main.classes.video.entry.ClassVideoEntry
import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyChildVideoEntry
import com.eldanex.finance.component.main.home.recommend.entry.AppHomeRecommendEntry
import com.eldanex.finance.component.main.main.msg.MsgEntry
import com.eldanex.finance.component.search.entry.HomeSearchEntry
import com.eldanex.finance.component.search.entry.RecommendSearchEntryList
import com.eldanex.finance.component.search.entry.RoomSearchResult
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.finance.component.splash.ConfigListEntry
import com.eldanex.finance.component.splash.ad.SplashConfigListEntry
import com.eldanex.finance.component.user.coin.UserCoinEntry
import com.eldanex.finance.component.user.collection.live.MyCollectionRoomListEntry
import com.eldanex.finance.component.user.info.SimpleUserInfoEntry
import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.finance.component.user.subscribe.MineInfoEntry
import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.finance.component.user.welfare.coupon.list.ProductForCouponEntry
import com.eldanex.finance.component.user.welfare.coupon.msg.CouponMsgEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumIndexEntry
import com.eldanex.finance.component.video.album.info.price.VideoAlbumPayTypeEntry
import com.eldanex.finance.component.video.album.info.price.VideoAlbumPriceEntryList
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.GoodVideoInfoEntry
import com.eldanex.finance.component.video.player.VideoAuthEntry
import com.eldanex.finance.component.video.play.VideoInfoIndexEntry
import com.eldanex.finance.db.AdConfigListEntry
import com.eldanex.finance.db.AppCommonConfigListEntry
import com.eldanex.module_common.http.base.BaseListResponse
import com.eldanex.module_common.http.base.BaseObjResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ApApiService {

    /**
     * This is the first of six methods that post to the same cfg/list.ap path with a criterias
     * form field. They differ only in the declared response type, so the caller picks the shape
     * the reply is parsed into by picking the method. Retrofit writes one criterias field per list
     * element, so ["a", "b"] is sent as criterias=a&criterias=b. An empty list sends no fields,
     * and the form body is empty.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun adConfigList(@Field("criterias") criterias: List<String>): BaseObjResponse<AdConfigListEntry>

    /**
     * This method sends the same request as adConfigList: one criterias field per element, posted
     * to cfg/list.ap. The reply is parsed as AppCommonConfigListEntry instead. The criteria
     * strings the caller passes must match the fields that type expects, because nothing here
     * links the two.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun appConfigList(@Field("criterias") criterias: List<String>): BaseObjResponse<AppCommonConfigListEntry>

    /**
     * This method posts to cfg/list.ap with repeated criterias fields and parses the reply as
     * ConfigListEntry. Each config method sends its list as given and does not sort or merge it
     * with another, so duplicates in the list are sent as duplicate fields.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun configList(@Field("criterias") criterias: List<String>):
            BaseObjResponse<ConfigListEntry>

    /**
     * This method sends the same cfg/list.ap form request as the other config methods, with
     * criterias repeated once per list element. The result is decoded as SplashConfigListEntry. If
     * a criterion's reply does not fit that type, decoding fails and the suspend call throws
     * rather than returning a partial value.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun splashConfigList(@Field("criterias") criterias: List<String>):
            BaseObjResponse<SplashConfigListEntry>

    /**
     * This method uses the shared cfg/list.ap endpoint and repeats the criterias field per
     * element. It decodes the reply as RecommendSearchEntryList inside BaseObjResponse, not
     * BaseListResponse, so the list arrives as one object rather than as a paged list response.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun recommendSearchList(@Field("criterias") criterias: List<String>):
            BaseObjResponse<RecommendSearchEntryList>
    /**
     * 直播相关
     */

    /**
     * 获取直播间列表
     */
    @FormUrlEncoded
    @POST("app/index/openroom.ap")
    suspend fun liveChange(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<MutableList<LiveRoomEntry>>

    /**
     * 获取机构直播间轮播列表
     */
    @FormUrlEncoded
    @POST("app/index/lecturerroom.ap")
    suspend fun lecturerroom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LiveRoomEntry>>

    /**
     * 获取讲师列表
     */
    @FormUrlEncoded
    @POST("app/live/lecturers/v2.ap")
    suspend fun liveLecturersData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RoomLecturerIndexEntry>

    /**
     * 获取直播走马灯活动列表
     */
    @FormUrlEncoded
    @POST("cfg/entry/jump.ap")
    suspend fun roomActivity(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<RoomAdEntry>>

    /**
     * 直播间开户入口配置
     */
    @FormUrlEncoded
    @POST("stock/room/entrance.ap")
    suspend fun roomOpenAccountEntrance(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RoomOpenAccountEntry>

    /**
     * 获取直播间鲜花庆典入口
     */
    @FormUrlEncoded
    @POST("flower/room/event/cfg.ap")
    suspend fun roomCelebrateEntrance(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RoomEventEntry>

    /**
     * 获取直播间专属产品配置
     */
    @FormUrlEncoded
    @POST("investment/adviser/app/roomentrance.ap")
    suspend fun roomCustomEntrance(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<CustomProductEntry>

    /**
     * 用户预约直播间
     */
    @FormUrlEncoded
    @POST("room/rotate/order.ap")
    suspend fun orderLiveRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 用户取消预约直播间
     */
    @FormUrlEncoded
    @POST("/room/rotate/unOrder.ap")
    suspend fun unOrderLiveRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>


    /**
     * 获取录播状态码
     */
    @FormUrlEncoded
    @POST("cdn/getRecordedBroadcastInfo.ap")
    suspend fun getRecordedBroadcastInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 停止拉流
     */
    @FormUrlEncoded
    @POST("cdn/stopPullStream.ap")
    suspend fun stopPullStream(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 获取直播间录播信息
     */
    @FormUrlEncoded
    @POST("cdn/living/record/info.ap")
    suspend fun record_info(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RecodingStateEntry>


    /**
     * 获取直播间列表
     */
    @FormUrlEncoded
    @POST("app/room/live/roompage.ap")
    suspend fun getLiveList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<MutableList<LiveRoomEntry>>

    /**
     * 获取直播分类页数据
     */
    @FormUrlEncoded
    @POST("app/room/live/index.ap")
    suspend fun classLiveData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<ClassLiveEntry>

    /**
     * 获取直播间服务器信息
     */
    @FormUrlEncoded
    @POST("roomservice/getRoomServer.ap")
    suspend fun getRoomServer(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RoomPortEntry>

    /**
     * 获取直播间title标签
     */
    @FormUrlEncoded
    @POST("room/getTitle.ap")
    suspend fun getRoomTitle(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<String>

    /**
     * 获取直播间名称
     */
    @FormUrlEncoded
    @POST("room/getRoomName.ap")
    suspend fun getRoomName(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<String>


    /**
     * 进入直播间
     */
    @FormUrlEncoded
    @POST("app/room/enterRoom.ap")
    suspend fun enterRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 直播间收藏
     */
    @FormUrlEncoded
    @POST("event/roomservie/fav/room.ap")
    suspend fun doRoomFav(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     *直播间取消收藏
     */
    @FormUrlEncoded
    @POST("app/room/channelFav.ap")
    suspend fun cancelRoomFav(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 直播间收藏状态
     */
    @FormUrlEncoded
    @POST("app/room/favStatus.ap")
    suspend fun roomFavStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<FavStateEntry>

    /**
     * 获取下单页信息
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/sub.ap")
    suspend fun getAudioAlbumOrderInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumOrderInfoEntry>

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/pay.ap")
    suspend fun doAudioAlbumPay(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumPayInfoEntry>

    /**
     * 查询下单状态
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/checkOrder.ap")
    suspend fun checkAudioOrderStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumPayStatusEntry>

    /**
     * 获取用户优惠券列表
     */
    @FormUrlEncoded
    @POST("discount/user/have.ap")
    suspend fun userCoupon(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<CouponEntry>>

    /**
     * 用户优惠券适用产品
     */
    @FormUrlEncoded
    @POST("invest/discount/use.ap")
    suspend fun couponCanUseProduct(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<ProductForCouponEntry>>

    /**
     * 赠送鲜花
     */
    @FormUrlEncoded
    @POST("flower/user/send.ap")
    suspend fun sentFlower(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<SentFlowerEntry>>


    /**
     * 下单页支付结果轮询
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/checkOrder.ap")
    suspend fun checkVideoOrderStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumPayStatusEntry>

    /**
     * 获取首页精选视频
     */
    @FormUrlEncoded
    @POST("app/index/selectedVideo.ap")
    suspend fun selectedVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 获取小视频详情
     */
    @FormUrlEncoded
    @POST("video/smallVideo/detail.ap")
    suspend fun goodVideoInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<GoodVideoInfoEntry>

    /**
     * 视频页我的收藏
     */
    @FormUrlEncoded
    @POST("app/video/getUserCollectionVideos/v2.ap")
    suspend fun collectionVideos(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 收藏音频
     */
    @FormUrlEncoded
    @POST("app/audio/collectAudio.ap")
    suspend fun collectAudio(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 获取用户收藏的音频列表
     */
    @FormUrlEncoded
    @POST("app/audio/userCollectList.ap")
    suspend fun collectionAudios(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioInfoEntry>>


    /**
     * 获取收藏的直播间列表
     */
    @FormUrlEncoded
    @POST("room/fav/listV2.ap")
    suspend fun collectionLiveRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<MyCollectionRoomListEntry>


    /**
     * 获取我关注的讲师
     */
    @FormUrlEncoded
    @POST("app/lecturer/userAttention.ap")
    suspend fun userFollow(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LectureInfoEntry>>

    /**
     * 获取用户信息和财富信息
     */
    @FormUrlEncoded
    @POST("user/getUserInfoAndFortune/v2.ap")
    suspend fun getUserInfoAndFortune(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<MineInfoEntry>

    /**
     * 查询用户注销状态
     */
    @FormUrlEncoded
    @POST("user/check/loginout/status.ap")
    suspend fun unRegisterStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Int>

    /**
     * 获取风采课堂（付费专辑）列表
     */
    @FormUrlEncoded
    @POST("app/audio/recommendPayAlbumPage.ap")
    suspend fun getPayAudioAlbumList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioAlbumEntry>>

    /**
     * 获取热门专区专辑列表
     */
    @FormUrlEncoded
    @POST("app/audio/pageHotPrefecturList.ap")
    suspend fun pageHotPrefecturList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioAlbumEntry>>

    /**
     * 获取精彩专区专辑列表
     */
    @FormUrlEncoded
    @POST("app/audio/splendidPrefectureList.ap")
    suspend fun splendidPrefectureList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioAlbumEntry>>

    /**
     * 获取音频分类页数据
     */
    @FormUrlEncoded
    @POST("app/room/audio/index.ap")
    suspend fun classAudioData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<ClassAudioEntry>

    /**
     * 获取音频列表
     */
    @FormUrlEncoded
    @POST("app/room/audio/page.ap")
    suspend fun getAudioList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioInfoEntry>>

    /**
     * 获取微讲堂（免费专辑）
     */
    @FormUrlEncoded
    @POST("app/lecturer/hotItlb.ap")
    suspend fun hotItlb(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LectureInfoEntry>>

    /**
     * 获取优质讲师列表
     */
    @FormUrlEncoded
    @POST("app/lecturer/mostPopular.ap")
    suspend fun mostPopular(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LectureInfoEntry>>

    /**
     * 获取最热专辑列表
     */
    @FormUrlEncoded
    @POST("app/index/hotaudio.ap")
    suspend fun hotaudio(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioAlbumEntry>>

    /**
     * 首页热门音频
     */
    @FormUrlEncoded
    @POST("app/index/popularityAudio.ap")
    suspend fun popularityAudio(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<MutableList<AudioInfoEntry>>

    /**
     * 获取名师推荐（机构）
     */
    @FormUrlEncoded
    @POST("app/lecturer/itlbSellWell.ap")
    suspend fun itlbSellWell(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LectureInfoEntry>>

    /**
     * 获取红人堂列表
     */
    @FormUrlEncoded
    @POST("app/lecturer/lecturerPage.ap")
    suspend fun lecturerPage(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LectureInfoEntry>>

    /**
     * 获取讲师首页列表
     */
    @FormUrlEncoded
    @POST("app/lecturer/index.ap")
    suspend fun getLecturerHomeList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LecturesEntry>

    /**
     * 搜索分区综合数据接口
     * 可以拿到搜索词
     */
    @FormUrlEncoded
    @POST("app/index/kwSearch.ap")
    suspend fun searchKeyword(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<HomeSearchEntry>

    /**
     * 获取AppGift信息
     */
    @FormUrlEncoded
    @POST("billing/getAppGiftList.ap")
    suspend fun getAppGiftList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<RoomSuperGiftEntry>

    /**
     *  获取鲜花任务列表
     */
    @FormUrlEncoded
    @POST("flower/web/task/getList.flower")
    suspend fun getTaskList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<FlowerTakListEntry>

    /**
     * 获取心意年华排行榜
     */
    @FormUrlEncoded
    @POST("flower/web/annual/user/ranking/selectEventRanking.flower")
    suspend fun selectEventRanking(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<FlowerRankListEntry>>

    /**
     * 获取用户个人信息
     */
    @FormUrlEncoded
    @POST("user/getSimpleUserInfo.ap")
    suspend fun getUserSimpleInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<SimpleUserInfoEntry>

    /**
     * 完成鲜花任务
     */
    @FormUrlEncoded
    @POST("flower/web/task/watchedroom/finish.flower")
    suspend fun userFinishRoomTask(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 完成分享任务
     */
    @FormUrlEncoded
    @POST("flower/web/share/room.flower")
    suspend fun userFinishShareTask(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 鲜花页面(获取用户拥有的鲜花数量)
     */
    @FormUrlEncoded
    @POST("flower/user/get.ap")
    suspend fun getUserFlowerCount(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<UserFlowerEntry>

    /**
     * 获取专辑订单列表
     */
    @FormUrlEncoded
    @POST("app/audio/getUserOrders.ap")
    suspend fun getAudioAlbumOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AlbumOrderEntry>>

    /**
     * 完成领取任务
     */
    @FormUrlEncoded
    @POST("flower/web/task/claimed.flower")
    suspend fun userGetTask(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>


    /**
     * 通过讲师id列表判断是否关注
     */
    @FormUrlEncoded
    @POST("lecturer/userIsAttention.ap")
    suspend fun userIsAttention(@Field("lecturerGgid") lecturerGgids: Array<Long>):
            BaseObjResponse<Map<Long, Int>>

    /**
     * 用户关注讲师
     */
    @POST("event/lecturer/userAttention.ap")
    suspend fun userFollowLecturer(@Body body: RequestBody):
            BaseObjResponse<UserAttentionEntry>

    /**
     * 取消关注
     */
    @POST("lecturer/userCancelAttention.ap")
    suspend fun userCancelFollowLecturer(@Body body: RequestBody):
            BaseObjResponse<DataResultEntry>

    /**
     * 订阅留声机专辑
     */
    @FormUrlEncoded
    @POST("app/audio/subAlbum.ap")
    suspend fun subAudioAlbum(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 红人堂页面
     */
    @FormUrlEncoded
    @POST("app/lecturer/indexinfo/v2.ap")
    suspend fun lectureHomeInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LecturerHomeInfoEntry>

    /**
     * 红人堂留声机栏目
     */
    @FormUrlEncoded
    @POST("app/audio/lecturerAlbum.ap")
    suspend fun lecturerAudioAlbum(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LecturerAudioAlbumEntry>

    /**
     * 获取红人堂视频列表
     */
    @FormUrlEncoded
    @POST("app/video/getLecturerHomeAlbumOrVideo/v2.ap")
    suspend fun lecturerAlbumOrVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LecturerVideoHomeEntry>


    /**
     * 获取红人堂复盘列表
     */
    /** A lecturer's videos and audios, newest first (serviceType 5 video, 7 audio). */
    @FormUrlEncoded
    @POST("app/lecturer/allTrends.ap")
    suspend fun lectureAllTrends(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<LecturerAllTrendEntry>>

    /**
     * This method posts the caller's map as form fields to getReviewVideosByGgid.ap and returns a
     * BaseListResponse of VideoInfoEntry. getLiveRoomVideos, just below, returns the same element
     * type but takes a raw RequestBody instead of a form. The two therefore cannot share one
     * parameter map: that call needs a body whose media type and encoding the caller builds. Every
     * map value is written as a form field through its string form, so a Long id and its string
     * give the same request.
     */
    @FormUrlEncoded
    @POST("app/video/getReviewVideosByGgid.ap")
    suspend fun lectureReviewVideoList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 获取直播间复盘列表
     */
    @POST("app/video/getReviewVideosByRoomId.ap")
    suspend fun getLiveRoomVideos(@Body body: RequestBody):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 获取红人堂视频列表
     */
    @FormUrlEncoded
    @POST("app/video/getLecturerHomeVideo/v2.ap")
    suspend fun lecturerHomeVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LecturerVideoHomeEntry>

    /**
     * 用戶订阅留声机课程列表
     */
    @FormUrlEncoded
    @POST("app/audio/userSubList.ap")
    suspend fun userSubAudioAlbums(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AudioAlbumEntry>>

    /**
     * 获取专辑信息
     */
    @FormUrlEncoded
    @POST("app/audio/albumindex.ap")
    suspend fun audioAlbumInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AudioAlbumIndexEntry>

    /**
     * 停止播放 ，主要用来上报
     */
    @POST("video/playOver.ap")
    suspend fun playOver(@Body body: RequestBody): BaseObjResponse<Any>


    /**
     * 播放 ，上报
     */
    @POST("video/pushCount.ap")
    suspend fun pushCount(@Body body: RequestBody): BaseObjResponse<Any>


    /**
     * 完善讲师信息
     */
    @POST("lecturer/updateInfo.ap")
    suspend fun updateLecturerInfo(@Body body: RequestBody): BaseObjResponse<LecturerSettingEntry>


    /**
     * 获取讲师设置信息
     */
    @POST("lecturer/findLecturerUpdateVo.ap")
    suspend fun getLecturerInfo(@Body body: RequestBody): BaseObjResponse<LecturerSettingEntry>

    /**
     * 获取讲师个人信息
     */
    @FormUrlEncoded
    @POST("app/lecturer/getSimpleLecturerInfo.ap")
    suspend fun getLecturerSimpleInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<LectureInfoEntry>

    /**
     * 用户获取付费专辑课程列表
     */
    @FormUrlEncoded
    @POST("app/audio/audioAll.ap")
    suspend fun audioAlbumPlayList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
       BaseListResponse<List<AudioInfoEntry>>

    /**
     * 获取音频播放相关信息
     */
    @FormUrlEncoded
    @POST("app/audio/index.ap")
    suspend fun audioPlayInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AudioPlayInfoEntry>


    /**
     * 获取音频播放地址
     */
    @FormUrlEncoded
    @POST("app/audio/getPlayUrl.ap")
    suspend fun getPlayUrl(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AudioPlayEntry>

    /**
     * 获取小视频分类
     */
    @FormUrlEncoded
    @POST("video/videoType/children.ap")
    suspend fun classVideoType(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
        BaseListResponse<MutableList<ClassifyChildVideoEntry>>

    /**
     * 获取子分类小视频列表
     */
    @FormUrlEncoded
    @POST("video/smallVideo/page.ap")
    suspend fun classTypeVideos(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 获取排序后的小视频列表
     */
    @FormUrlEncoded
    @POST("video/smallVideo/sort-page.ap")
    suspend fun smallVideosNew(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<MutableList<VideoInfoEntry>>

    /**
     * 获取视频分类页数据
     */
    @FormUrlEncoded
    @POST("app/room/video/index/v2.ap")
    suspend fun classVideoData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<ClassVideoEntry>

    /**
     * 获取视频列表
     */
    @FormUrlEncoded
    @POST("app/room/video/page.ap")
    suspend fun getVideoList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 获取首页tab内容
     */
    @FormUrlEncoded
    @POST("app/index/recommend/v3.ap")
    suspend fun recommendDataList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AppHomeRecommendEntry>

    /**
     * 首页热门视频
     */
    @FormUrlEncoded
    @POST("app/index/popularityVideo.ap")
    suspend fun popularityVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<MutableList<VideoInfoEntry>>


    /**
     * 用户获取付费课程专辑列表
     */
    @FormUrlEncoded
    @POST("app/room/video/payalbum/more.ap")
    suspend fun getPayVideoAlbumMore(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 获取首页付费专辑课程更多
     */
    @FormUrlEncoded
    @POST("app/index/video/payalbum/more.ap")
    suspend fun getHomePayVideoAlbumMore(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 获取热门课程更多
     */
    @FormUrlEncoded
    @POST("app/room/video/hot/more.ap")
    suspend fun getVideoHotMore(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 优选课
     */
    @FormUrlEncoded
    @POST("app/room/video/marvellous/more.ap")
    suspend fun getVideoMarvellousMore(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 记录视频分享
     */
    @GET("stat/msg/101/{videoId}/a.ap")
    suspend fun videoShare(@Path("videoId") videoId: Long,
                     @QueryMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>


    /**
     * 用户订阅视频专辑
     */
    @FormUrlEncoded
    @POST("app/video/subscriber.ap")
    suspend fun subVideoAlbum(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 用户取消订阅视频专辑
     */
    @FormUrlEncoded
    @POST("app/video/cancelSubscriber.ap")
    suspend fun cancelSubVideoAlbum(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 获取用户订阅视频专辑列表
     */
    @FormUrlEncoded
    @POST("app/video/getUserSubscriberAlbums/v2.ap")
    suspend fun userSubVideoAlbums(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumEntry>>

    /**
     * 获取视频相关推荐
     */
    @FormUrlEncoded
    @POST("app/video/getSimilarVideos.ap")
    suspend fun videoSimilarList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>
    /**
     * 取消收藏视频
     */
    @FormUrlEncoded
    @POST("app/video/cancelCollection.ap")
    suspend fun cancelCollectVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 点赞视频点赞
     */
    @FormUrlEncoded
    @POST("app/video/videoVote.ap")
    suspend fun priseVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("app/video/collection.ap")
    suspend fun collectVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 获取视频Token
     */
    @FormUrlEncoded
    @POST("app/video/getPlayAuth.ap")
    suspend fun getVideoCertificate(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
     BaseObjResponse<VideoAuthEntry>


    /**
     * 用户获取付费课程专辑列表
     */
    @FormUrlEncoded
    @POST("app/video/getAlbumVideos/v2.ap")
    suspend fun videoAlbumPlayList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoInfoEntry>>

    /**
     * 用户获取付费课程专辑信息
     */
    @FormUrlEncoded
    @POST("app/video/getAlbumDetailInfo/v2.ap")
    suspend fun videoAlbumInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<VideoAlbumIndexEntry>

    /**
     * 视频详情（视频、专辑、系列课、相似专辑与视频、讲师）
     */
    @FormUrlEncoded
    @POST("app/video/getVideoDetailInfo/v2.ap")
    suspend fun videoInfoIndex(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<VideoInfoIndexEntry>


    /**
     * This method posts the caller's map as form fields to sale/prod/pay_method.ap and returns a
     * list of VideoAlbumPayTypeEntry. It is separate from getAlbumPayType, which calls
     * app/video/payalbum/getPayType.ap and parses AlbumPayTypeEntry. Switching a caller between
     * them changes both the path and the element type the results are read as. videoAlbumPriceList
     * also sits under sale/prod but wraps its list in one BaseObjResponse object rather than a
     * BaseListResponse.
     */
    @FormUrlEncoded
    @POST("sale/prod/pay_method.ap")
    suspend fun videoAlbumPayType(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<VideoAlbumPayTypeEntry>>

    /**
     * 获取专辑支付方式列表
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/getPayType.ap")
    suspend fun getAlbumPayType(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AlbumPayTypeEntry>>

    /**
     * 获取购买套餐类型列表
     */
    @FormUrlEncoded
    @POST("sale/prod/prices.ap")
    suspend fun videoAlbumPriceList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<VideoAlbumPriceEntryList>

    /**
     * app 创建订单
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/sub.ap")
    suspend fun getVideoAlbumOrderInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumOrderInfoEntry>

    /**
     * 创建订单并返回支付URL地址
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/pay.ap")
    suspend fun doVideoAlbumPay(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<AlbumPayInfoEntry>

    /**
     * 视频专辑订单
     */
    @FormUrlEncoded
    @POST("app/video/getUserOrders.ap")
    suspend fun getVideoAlbumOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<AlbumOrderEntry>>



    /**
     * 获取个人钱包和优惠券信息
     */
    @FormUrlEncoded
    @POST("billing/user/fortune.ap")
    suspend fun getUserCoin(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseObjResponse<UserCoinEntry>

    /**
     * 获取用户未读消息
     */
    @FormUrlEncoded
    @POST("user/app/unreadMsg.ap")
    suspend fun unreadMsg(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseObjResponse<MsgEntry>

    /**
     * 获取优惠券未读消息
     */
    @FormUrlEncoded
    @POST("discount/user/unread/discounts.ap")
    suspend fun userUnreadCoupon(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<CouponMsgEntry>>

    /**
     * 用户已读优惠券
     */
    @FormUrlEncoded
    @POST("discount/user/read/discount.ap")
    suspend fun userReadCoupon(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseObjResponse<Any>

    /**
     * 获取我管理的群组信息
     */
    @FormUrlEncoded
    @POST("fans/circle/selectManagerCircles.ap")
    suspend fun getManagerCircleList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
            BaseListResponse<List<CircleInfoEntry>>

    /**
     * 获取金牛配置
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    suspend fun goldCowConfigList(@Field("criterias") criterias: List<String>):
            BaseObjResponse<GoldCowConfigListEntry>

    /**
     * 搜索直播间
     */
    @FormUrlEncoded
    @POST("roomservice/searchRoom.ap")
    suspend fun searchRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseObjResponse<RoomSearchResult>

    /**
     * 搜索讲师
     */
    @FormUrlEncoded
    @POST("lecturer/kwSearch.ap")
    suspend fun searchLecture(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseListResponse<List<SearchLectureEntry>>


    /**
     * 搜索群聊
     */
    @FormUrlEncoded
    @POST("fans/kwSearch.ap")
    suspend fun searchCircle(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseListResponse<List<SearchCircleEntry>>

    /**
     * 举报直播间
     */
    @POST("reveal/manager/reveal/insert.ap")
    suspend fun reportRoom(@Body body: RequestBody): BaseObjResponse<Any>
}
