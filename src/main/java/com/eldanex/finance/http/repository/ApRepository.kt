/*
 * Exposes the endpoints of ApApiService as suspend functions, so callers await them from a
 * coroutine. Each ApRepository method hands its arguments to the shared service and passes that
 * call as a lambda to callObj or callList. Those helpers turn the service's BaseObjResponse<T> or
 * BaseListResponse<L> into the bare T or L the method declares. For example, service.getPlayUrl
 * yields BaseObjResponse<AudioPlayEntry>, and getAudioPlayUrl returns just the AudioPlayEntry.
 * Some endpoints first turn the parameter map into a request body with mapToJsonBody, while the
 * others pass the map or list unchanged. The internal top-level functions at the end use the same
 * service through ApRepository.service but skip the unwrapping, so their callers receive the whole
 * response envelope.
 */
package com.eldanex.finance.http.repository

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
import com.eldanex.finance.http.api.ApApiService
import com.eldanex.module_common.http.base.BaseListResponse
import com.eldanex.module_common.http.base.BaseObjResponse
import com.eldanex.module_common.http.base.BaseRepository

/**
 * Singleton, so every caller in the app shares one set of wrappers and one service reference.
 * ApRepository declares no state of its own beyond the service getter. The callObj, callList and
 * mapToJsonBody helpers it calls without qualification are not declared in its body.
 */
object ApRepository : BaseRepository() {

    /**
     * Built on first use rather than when the object loads: the lazy service of Service.kt. Kotlin's
     * default lazy is synchronized, so concurrent first calls still get a single service.
     */
    val service get() = com.eldanex.finance.http.repository.service

    /**
     * The strings list goes to the service unchanged. The declared result type, here
     * ConfigListEntry, is what callObj must produce from the response. The five methods after it
     * follow the same list-in, single-entry-out shape, each with its own entry type.
     */
    suspend fun configList(strings: List<String>): ConfigListEntry = callObj { service.configList(strings) }

    /**
     * Same request shape as its neighbours, but the result is an entry type from the db package
     * rather than one under component.
     */
    suspend fun adConfigList(strings: List<String>): AdConfigListEntry = callObj { service.adConfigList(strings) }

    suspend fun appConfigList(strings: List<String>): AppCommonConfigListEntry =
        callObj { service.appConfigList(strings) }

    suspend fun goldCowConfigList(strings: List<String>): GoldCowConfigListEntry =
        callObj { service.goldCowConfigList(strings) }

    suspend fun splashConfigList(strings: List<String>): SplashConfigListEntry =
        callObj { service.splashConfigList(strings) }

    suspend fun recommendSearchList(strings: List<String>): RecommendSearchEntryList =
        callObj { service.recommendSearchList(strings) }

    /**
     * List endpoints go through callList, which yields the list held inside the service's
     * BaseListResponse. The declared return is a non-null List, so callers do not need a null
     * check on the value they receive.
     */
    suspend fun userSubAudioAlbums(paramsMap: Map<String, Any?>): List<AudioAlbumEntry> =
        callList { service.userSubAudioAlbums(paramsMap) }

    /**
     * The map becomes a request body through mapToJsonBody before the service sees it. The result
     * is typed Any, so callers read no typed payload from this call.
     */
    suspend fun playOver(paramsMap: Map<String, Any?>): Any = callObj { service.playOver(mapToJsonBody(paramsMap)) }

    suspend fun userSubVideoAlbums(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.userSubVideoAlbums(paramsMap) }

    suspend fun videoSimilarList(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.videoSimilarList(paramsMap) }

    /**
     * Takes an array of ids instead of a parameter map. The reply maps each id to an Int, so a
     * caller looks one id up with result[id]. For ids 7 and 9, a reply that holds only 7 gives
     * result[9] == null through ordinary Map lookup.
     */
    suspend fun userIsAttention(ids: Array<Long>): Map<Long, Int> = callObj { service.userIsAttention(ids) }

    suspend fun userUnreadCoupon(paramsMap: Map<String, Any?>): List<CouponMsgEntry> =
        callList { service.userUnreadCoupon(paramsMap) }

    suspend fun userCoupon(paramsMap: Map<String, Any?>): List<CouponEntry> = callList { service.userCoupon(paramsMap) }

    /**
     * Marks coupons through a map of parameters and returns Any. It sits alongside
     * userUnreadCoupon, whose typed list of CouponMsgEntry is the data callers actually read.
     */
    suspend fun userReadCoupon(paramsMap: Map<String, Any?>): Any =
        callObj { service.userReadCoupon(paramsMap) }

    suspend fun couponCanUseProduct(paramsMap: Map<String, Any?>): List<ProductForCouponEntry> =
        callList { service.couponCanUseProduct(paramsMap) }

    /**
     * Like userFollowLecturer further down, this sends its map through mapToJsonBody, so both
     * follow calls use the same body format. The cancel answers with a DataResultEntry, while the
     * follow answers with a UserAttentionEntry.
     */
    suspend fun userCancelFollowLecturer(paramsMap: Map<String, Any?>): DataResultEntry =
        callObj { service.userCancelFollowLecturer(mapToJsonBody(paramsMap)) }

    /**
     * callObj hands back a bare Int here. The meaning of each value is set by the server, not by
     * this code.
     */
    suspend fun unRegisterStatus(paramsMap: Map<String, Any?>): Int =
        callObj { service.unRegisterStatus(paramsMap) }

    suspend fun cancelSubVideoAlbum(paramsMap: Map<String, Any?>): Any =
        callObj { service.cancelSubVideoAlbum(paramsMap) }

    /**
     * The only wrapper that takes an id as its own argument. videoId and the map are passed to the
     * service separately, and the service declaration decides where each one goes in the request.
     */
    suspend fun videoShare(videoId: Long, paramsMap: Map<String, Any?>): Any =
        callObj { service.videoShare(videoId, paramsMap) }

    suspend fun lectureHomeInfo(paramsMap: Map<String, Any?>): LecturerHomeInfoEntry =
        callObj { service.lectureHomeInfo(paramsMap) }

    suspend fun lectureAllTrends(paramsMap: Map<String, Any?>): List<LecturerAllTrendEntry> =
        callList { service.lectureAllTrends(paramsMap) }

    suspend fun lectureReviewVideoList(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.lectureReviewVideoList(paramsMap) }

    /**
     * Returns the same LecturerVideoHomeEntry as lecturerHomeVideo below, so two different
     * endpoints feed one model type.
     */
    suspend fun lecturerAlbumOrVideo(paramsMap: Map<String, Any?>): LecturerVideoHomeEntry =
        callObj { service.lecturerAlbumOrVideo(paramsMap) }

    suspend fun lecturerAudioAlbum(paramsMap: Map<String, Any?>): LecturerAudioAlbumEntry =
        callObj { service.lecturerAudioAlbum(paramsMap) }

    suspend fun lecturerHomeVideo(paramsMap: Map<String, Any?>): LecturerVideoHomeEntry =
        callObj { service.lecturerHomeVideo(paramsMap) }

    suspend fun userFinishRoomTask(paramsMap: Map<String, Any?>): Any =
        callObj { service.userFinishRoomTask(paramsMap) }

    suspend fun userFollow(paramsMap: Map<String, Any?>): List<LectureInfoEntry> =
        callList { service.userFollow(paramsMap) }

    /**
     * Despite the list-like name, this returns a single FlowerTakListEntry through callObj. Any
     * list the caller needs sits inside that entry.
     */
    suspend fun getTaskList(paramsMap: Map<String, Any?>): FlowerTakListEntry = callObj { service.getTaskList(paramsMap) }

    suspend fun userFinishShareTask(paramsMap: Map<String, Any?>): Any =
        callObj { service.userFinishShareTask(paramsMap) }

    /**
     * Returns a list of SentFlowerEntry through callList, even though the call records an action.
     * The reply carries data the caller may read.
     */
    suspend fun sentFlower(paramsMap: Map<String, Any?>): List<SentFlowerEntry> =
        callList { service.sentFlower(paramsMap) }

    suspend fun getUserFlowerCount(paramsMap: Map<String, Any?>): UserFlowerEntry =
        callObj { service.getUserFlowerCount(paramsMap) }

    suspend fun selectEventRanking(paramsMap: Map<String, Any?>): List<FlowerRankListEntry> =
        callList { service.selectEventRanking(paramsMap) }

    suspend fun orderLiveRoom(paramsMap: Map<String, Any?>): Any =
        callObj { service.orderLiveRoom(paramsMap) }

    suspend fun liveLecturersData(paramsMap: Map<String, Any?>): RoomLecturerIndexEntry =
        callObj { service.liveLecturersData(paramsMap) }

    suspend fun lecturerPage(paramsMap: Map<String, Any?>): List<LectureInfoEntry> =
        callList { service.lecturerPage(paramsMap) }

    suspend fun lecturerroom(paramsMap: Map<String, Any?>): List<LiveRoomEntry> =
        callList { service.lecturerroom(paramsMap) }

    suspend fun unOrderLiveRoom(paramsMap: Map<String, Any?>): Any =
        callObj { service.unOrderLiveRoom(paramsMap) }

    /**
     * The return is a MutableList, so callers can add or remove rooms in the result in place. The
     * same holds for getLiveList, popularityAudio, popularityVideo, smallVideosNew and
     * classVideoVideoType.
     */
    suspend fun liveChange(paramsMap: Map<String, Any?>): MutableList<LiveRoomEntry> =
        callList { service.liveChange(paramsMap) }

    suspend fun userGetTask(paramsMap: Map<String, Any?>): Any =
        callObj { service.userGetTask(paramsMap) }

    suspend fun getLecturerHomeList(paramsMap: Map<String, Any?>): LecturesEntry =
        callObj { service.getLecturerHomeList(paramsMap) }

    suspend fun mostPopular(paramsMap: Map<String, Any?>): List<LectureInfoEntry> =
        callList { service.mostPopular(paramsMap) }

    suspend fun itlbSellWell(paramsMap: Map<String, Any?>): List<LectureInfoEntry> =
        callList { service.itlbSellWell(paramsMap) }

    suspend fun searchLecture(paramsMap: Map<String, Any?>): List<SearchLectureEntry> =
        callList { service.searchLecture(paramsMap) }

    /**
     * updateLecturerInfo and getLecturerInfo both build their body with mapToJsonBody and both
     * return LecturerSettingEntry. A change to the body format therefore affects reading and
     * writing alike.
     */
    suspend fun updateLecturerInfo(paramsMap: Map<String, Any?>): LecturerSettingEntry =
        callObj { service.updateLecturerInfo(mapToJsonBody(paramsMap)) }

    /**
     * apRepositoryGetLecturerInfo2 at the end builds the same body for the same service call. The
     * only difference is that it keeps the response envelope.
     */
    suspend fun getLecturerInfo(paramsMap: Map<String, Any?>): LecturerSettingEntry =
        callObj { service.getLecturerInfo(mapToJsonBody(paramsMap)) }

    suspend fun goodVideoInfo(paramsMap: Map<String, Any?>): GoodVideoInfoEntry =
        callObj { service.goodVideoInfo(paramsMap) }

    suspend fun getLecturerSimpleInfo(paramsMap: Map<String, Any?>): LectureInfoEntry =
        callObj { service.getLecturerSimpleInfo(paramsMap) }

    suspend fun getUserInfoAndFortune(paramsMap: Map<String, Any?>): MineInfoEntry =
        callObj { service.getUserInfoAndFortune(paramsMap) }

    suspend fun getPayAudioAlbumList(paramsMap: Map<String, Any?>): List<AudioAlbumEntry> =
        callList { service.getPayAudioAlbumList(paramsMap) }

    suspend fun getHomePayVideoAlbumMore(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.getHomePayVideoAlbumMore(paramsMap) }

    suspend fun getPayVideoAlbumMore(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.getPayVideoAlbumMore(paramsMap) }

    suspend fun getVideoHotMore(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.getVideoHotMore(paramsMap) }

    suspend fun getVideoMarvellousMore(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.getVideoMarvellousMore(paramsMap) }

    suspend fun audioAlbumPlayList(paramsMap: Map<String, Any?>): List<AudioInfoEntry> =
        callList { service.audioAlbumPlayList(paramsMap) }

    /**
     * Audio and video orders are checked by separate endpoints that answer with the same
     * AlbumPayStatusEntry, so one code path can handle both results. The order-info pair below and
     * doAudioAlbumPay / doVideoAlbumPay follow the same audio/video split with shared result
     * types.
     */
    suspend fun checkAudioOrderStatus(paramsMap: Map<String, Any?>): AlbumPayStatusEntry =
        callObj { service.checkAudioOrderStatus(paramsMap) }

    suspend fun checkVideoOrderStatus(paramsMap: Map<String, Any?>): AlbumPayStatusEntry =
        callObj { service.checkVideoOrderStatus(paramsMap) }

    suspend fun getAudioAlbumOrderInfo(paramsMap: Map<String, Any?>): AlbumOrderInfoEntry =
        callObj { service.getAudioAlbumOrderInfo(paramsMap) }

    suspend fun getVideoAlbumOrderInfo(paramsMap: Map<String, Any?>): AlbumOrderInfoEntry =
        callObj { service.getVideoAlbumOrderInfo(paramsMap) }

    suspend fun getAppGiftList(paramsMap: Map<String, Any?>): RoomSuperGiftEntry =
        callObj { service.getAppGiftList(paramsMap) }

    suspend fun hotaudio(paramsMap: Map<String, Any?>): List<AudioAlbumEntry> =
        callList { service.hotaudio(paramsMap) }

    suspend fun hotItlb(paramsMap: Map<String, Any?>): List<LectureInfoEntry> =
        callList { service.hotItlb(paramsMap) }

    suspend fun getUserSimpleInfo(paramsMap: Map<String, Any?>): SimpleUserInfoEntry =
        callObj { service.getUserSimpleInfo(paramsMap) }

    /**
     * Sends a body built by mapToJsonBody, unlike getVideoList below, which passes the map as is.
     * Both return List<VideoInfoEntry>, so the request format is the only visible difference.
     */
    suspend fun getLiveRoomVideos(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.getLiveRoomVideos(mapToJsonBody(paramsMap)) }

    suspend fun getVideoList(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.getVideoList(paramsMap) }

    suspend fun getUserCoin(paramsMap: Map<String, Any?>): UserCoinEntry =
        callObj { service.getUserCoin(paramsMap) }

    suspend fun collectionLiveRoom(paramsMap: Map<String, Any?>): MyCollectionRoomListEntry =
        callObj { service.collectionLiveRoom(paramsMap) }

    /**
     * The same service call is also made by apRepositoryGetAudioList2, which returns the raw
     * BaseListResponse instead of the list.
     */
    suspend fun getAudioList(paramsMap: Map<String, Any?>): List<AudioInfoEntry> =
        callList { service.getAudioList(paramsMap) }

    suspend fun audioAlbumInfo(paramsMap: Map<String, Any?>): AudioAlbumIndexEntry =
        callObj { service.audioAlbumInfo(paramsMap) }

    suspend fun videoAlbumInfo(paramsMap: Map<String, Any?>): VideoAlbumIndexEntry =
        callObj { service.videoAlbumInfo(paramsMap) }

    suspend fun videoInfoIndex(paramsMap: Map<String, Any?>): VideoInfoIndexEntry =
        callObj { service.videoInfoIndex(paramsMap) }

    suspend fun videoAlbumPriceList(paramsMap: Map<String, Any?>): VideoAlbumPriceEntryList =
        callObj { service.videoAlbumPriceList(paramsMap) }

    /**
     * doRoomFav and cancelRoomFav return Any. The state a caller can read back comes from
     * roomFavStatus, which returns a FavStateEntry.
     */
    suspend fun doRoomFav(paramsMap: Map<String, Any?>): Any =
        callObj { service.doRoomFav(paramsMap) }

    suspend fun cancelRoomFav(paramsMap: Map<String, Any?>): Any =
        callObj { service.cancelRoomFav(paramsMap) }

    suspend fun roomFavStatus(paramsMap: Map<String, Any?>): FavStateEntry =
        callObj { service.roomFavStatus(paramsMap) }

    suspend fun audioPlayInfo(paramsMap: Map<String, Any?>): AudioPlayInfoEntry =
        callObj { service.audioPlayInfo(paramsMap) }

    /**
     * The wrapper name and the service name differ: this calls service.getPlayUrl, which
     * apRepositoryGetAudioPlayUrl2 also uses. Search for getPlayUrl when tracing the endpoint.
     */
    suspend fun getAudioPlayUrl(paramsMap: Map<String, Any?>): AudioPlayEntry =
        callObj { service.getPlayUrl(paramsMap) }

    suspend fun getVideoCertificate(paramsMap: Map<String, Any?>): VideoAuthEntry =
        callObj { service.getVideoCertificate(paramsMap) }

    suspend fun videoAlbumPayType(paramsMap: Map<String, Any?>): List<VideoAlbumPayTypeEntry> =
        callList { service.videoAlbumPayType(paramsMap) }

    suspend fun videoAlbumPlayList(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.videoAlbumPlayList(paramsMap) }

    suspend fun subVideoAlbum(paramsMap: Map<String, Any?>): Any =
        callObj { service.subVideoAlbum(paramsMap) }

    suspend fun subAudioAlbum(paramsMap: Map<String, Any?>): Any =
        callObj { service.subAudioAlbum(paramsMap) }

    suspend fun unreadMsg(paramsMap: Map<String, Any?>): MsgEntry =
        callObj { service.unreadMsg(paramsMap) }

    suspend fun getAudioAlbumOrder(paramsMap: Map<String, Any?>): List<AlbumOrderEntry> =
        callList { service.getAudioAlbumOrder(paramsMap) }

    suspend fun getVideoAlbumOrder(paramsMap: Map<String, Any?>): List<AlbumOrderEntry> =
        callList { service.getVideoAlbumOrder(paramsMap) }

    suspend fun getManagerCircleList(paramsMap: Map<String, Any?>): List<CircleInfoEntry> =
        callList { service.getManagerCircleList(paramsMap) }

    suspend fun searchRoom(paramsMap: Map<String, Any?>): RoomSearchResult =
        callObj { service.searchRoom(paramsMap) }

    suspend fun enterRoom(paramsMap: Map<String, Any?>): Any =
        callObj { service.enterRoom(paramsMap) }

    /**
     * Returns a RoomPortEntry through callObj, a separate call from enterRoom just above, which
     * returns Any.
     */
    suspend fun getRoomServer(paramsMap: Map<String, Any?>): RoomPortEntry =
        callObj { service.getRoomServer(paramsMap) }

    suspend fun collectAudio(paramsMap: Map<String, Any?>): Any =
        callObj { service.collectAudio(paramsMap) }

    suspend fun collectVideo(paramsMap: Map<String, Any?>): Any =
        callObj { service.collectVideo(paramsMap) }

    suspend fun popularityAudio(paramsMap: Map<String, Any?>): MutableList<AudioInfoEntry> =
        callList { service.popularityAudio(paramsMap) }

    suspend fun pageHotPrefecturList(paramsMap: Map<String, Any?>): List<AudioAlbumEntry> =
        callList { service.pageHotPrefecturList(paramsMap) }

    /**
     * Another body-based endpoint: the map passes through mapToJsonBody, and the Any result gives
     * the caller nothing typed to read.
     */
    suspend fun pushCount(paramsMap: Map<String, Any?>): Any =
        callObj { service.pushCount(mapToJsonBody(paramsMap)) }

    suspend fun popularityVideo(paramsMap: Map<String, Any?>): MutableList<VideoInfoEntry> =
        callList { service.popularityVideo(paramsMap) }

    suspend fun smallVideosNew(paramsMap: Map<String, Any?>): MutableList<VideoInfoEntry> =
        callList { service.smallVideosNew(paramsMap) }

    suspend fun recommendDataList(paramsMap: Map<String, Any?>): AppHomeRecommendEntry =
        callObj { service.recommendDataList(paramsMap) }

    suspend fun splendidPrefectureList(paramsMap: Map<String, Any?>): List<AudioAlbumEntry> =
        callList { service.splendidPrefectureList(paramsMap) }

    suspend fun classAudioData(paramsMap: Map<String, Any?>): ClassAudioEntry =
        callObj { service.classAudioData(paramsMap) }

    suspend fun classLiveData(paramsMap: Map<String, Any?>): ClassLiveEntry =
        callObj { service.classLiveData(paramsMap) }

    suspend fun classVideoData(paramsMap: Map<String, Any?>): ClassVideoEntry =
        callObj { service.classVideoData(paramsMap) }

    suspend fun getLiveList(paramsMap: Map<String, Any?>): MutableList<LiveRoomEntry> =
        callList { service.getLiveList(paramsMap) }

    /**
     * Pairs with userCancelFollowLecturer above: both send a JSON body built from the map, but the
     * follow returns a UserAttentionEntry.
     */
    suspend fun userFollowLecturer(paramsMap: Map<String, Any?>): UserAttentionEntry =
        callObj { service.userFollowLecturer(mapToJsonBody(paramsMap)) }

    suspend fun classTypeVideos(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.classTypeVideos(paramsMap) }

    suspend fun collectionAudios(paramsMap: Map<String, Any?>): List<AudioInfoEntry> =
        callList { service.collectionAudios(paramsMap) }

    suspend fun collectionVideos(paramsMap: Map<String, Any?>): List<VideoInfoEntry> =
        callList { service.collectionVideos(paramsMap) }

    suspend fun cancelCollectVideo(paramsMap: Map<String, Any?>): Any =
        callObj { service.cancelCollectVideo(paramsMap) }

    suspend fun searchKeyword(paramsMap: Map<String, Any?>): HomeSearchEntry =
        callObj { service.searchKeyword(paramsMap) }

    suspend fun searchCircle(paramsMap: Map<String, Any?>): List<SearchCircleEntry> =
        callList { service.searchCircle(paramsMap) }

    /**
     * The wrapper is named classVideoVideoType but calls service.classVideoType. Use the service
     * name when looking up the endpoint.
     */
    suspend fun classVideoVideoType(paramsMap: Map<String, Any?>): MutableList<ClassifyChildVideoEntry> =
        callList { service.classVideoType(paramsMap) }

    /**
     * doAudioAlbumPay and doVideoAlbumPay both return AlbumPayInfoEntry. After paying, callers can
     * check the outcome with checkAudioOrderStatus or checkVideoOrderStatus.
     */
    suspend fun doAudioAlbumPay(paramsMap: Map<String, Any?>): AlbumPayInfoEntry =
        callObj { service.doAudioAlbumPay(paramsMap) }

    suspend fun doVideoAlbumPay(paramsMap: Map<String, Any?>): AlbumPayInfoEntry =
        callObj { service.doVideoAlbumPay(paramsMap) }

    suspend fun getAlbumPayType(paramsMap: Map<String, Any?>): List<AlbumPayTypeEntry> =
        callList { service.getAlbumPayType(paramsMap) }

    suspend fun priseVideo(paramsMap: Map<String, Any?>): Any =
        callObj { service.priseVideo(paramsMap) }

    /**
     * Keeps the service's snake_case name, record_info, as it stands. It returns a
     * RecodingStateEntry through callObj.
     */
    suspend fun record_info(paramsMap: Map<String, Any?>): RecodingStateEntry =
        callObj { service.record_info(paramsMap) }

    /**
     * getRoomTitle and getRoomName each unwrap a bare String from their own endpoint. A caller
     * needing both makes two requests.
     */
    suspend fun getRoomTitle(paramsMap: Map<String, Any?>): String =
        callObj { service.getRoomTitle(paramsMap) }

    suspend fun getRoomName(paramsMap: Map<String, Any?>): String =
        callObj { service.getRoomName(paramsMap) }

    /**
     * roomActivity returns a list of RoomAdEntry. The three entrance methods after it each return
     * a single entry of a different type for the same room parameters.
     */
    suspend fun roomActivity(paramsMap: Map<String, Any?>): List<RoomAdEntry> =
        callList { service.roomActivity(paramsMap) }

    suspend fun roomOpenAccountEntrance(paramsMap: Map<String, Any?>): RoomOpenAccountEntry =
        callObj { service.roomOpenAccountEntrance(paramsMap) }

    suspend fun roomCustomEntrance(paramsMap: Map<String, Any?>): CustomProductEntry =
        callObj { service.roomCustomEntrance(paramsMap) }

    suspend fun roomCelebrateEntrance(paramsMap: Map<String, Any?>): RoomEventEntry =
        callObj { service.roomCelebrateEntrance(paramsMap) }

    suspend fun selectedVideo(paramsMap: Map<String, Any?>): List<VideoAlbumEntry> =
        callList { service.selectedVideo(paramsMap) }

    /**
     * The report map is turned into a body by mapToJsonBody, and the Any result carries nothing
     * typed back.
     */
    suspend fun reportRoom(paramsMap: Map<String, Any?>): Any =
        callObj { service.reportRoom(mapToJsonBody(paramsMap)) }

    suspend fun stopPullStream(paramsMap: Map<String, Any?>): Any =
        callObj { service.stopPullStream(paramsMap) }

    /**
     * Typed Any, so whatever the server sends is not matched to a model here, and callers read
     * nothing typed from it.
     */
    suspend fun getRecordedBroadcastInfo(paramsMap: Map<String, Any?>): Any =
        callObj { service.getRecordedBroadcastInfo(paramsMap) }

}

/**
 * Skips callList and returns the whole BaseListResponse from the service, so the caller must
 * inspect the envelope itself. The map's values are declared non-null, so a null value cannot be
 * put in. Reading ApRepository.service here goes through the same lazy getter as the repository
 * methods.
 */
internal suspend fun apRepositoryGetAudioList2(paramsMap: Map<String, Any>): BaseListResponse<List<AudioInfoEntry>> = ApRepository.service.getAudioList(paramsMap)

/**
 * Envelope-returning counterpart of getAudioPlayUrl: the same getPlayUrl call, but the
 * BaseObjResponse<AudioPlayEntry> is returned instead of being passed through callObj.
 */
internal suspend fun apRepositoryGetAudioPlayUrl2(paramsMap: Map<String, Any>): BaseObjResponse<AudioPlayEntry> = ApRepository.service.getPlayUrl(paramsMap)

/**
 * Raw-envelope form of getHomePayVideoAlbumMore. The caller receives
 * BaseListResponse<List<VideoAlbumEntry>> rather than the list.
 */
internal suspend fun apRepositoryGetHomePayVideoAlbumMore2(paramsMap: Map<String, Any>): BaseListResponse<List<VideoAlbumEntry>> = ApRepository.service.getHomePayVideoAlbumMore(paramsMap)

/**
 * Raw-envelope form of getLecturerHomeList, returning BaseObjResponse<LecturesEntry> for the
 * caller to unwrap.
 */
internal suspend fun apRepositoryGetLecturerHomeList2(paramsMap: Map<String, Any>): BaseObjResponse<LecturesEntry> = ApRepository.service.getLecturerHomeList(paramsMap)

/**
 * Builds its body with ApRepository.mapToJsonBody, exactly as getLecturerInfo does, so both send
 * the same request. Only the unwrapping step is left out.
 */
internal suspend fun apRepositoryGetLecturerInfo2(paramsMap: Map<String, Any>): BaseObjResponse<LecturerSettingEntry> = ApRepository.service.getLecturerInfo(ApRepository.mapToJsonBody(paramsMap))

/**
 * Raw-envelope form of getLecturerSimpleInfo. The map is passed to the service unchanged.
 */
internal suspend fun apRepositoryGetLecturerSimpleInfo2(paramsMap: Map<String, Any>): BaseObjResponse<LectureInfoEntry> = ApRepository.service.getLecturerSimpleInfo(paramsMap)

/**
 * This type shows that service.getLiveList declares a MutableList inside its BaseListResponse.
 * That is the list getLiveList in ApRepository hands back.
 */
internal suspend fun apRepositoryGetLiveList2(paramsMap: Map<String, Any>): BaseListResponse<MutableList<LiveRoomEntry>> = ApRepository.service.getLiveList(paramsMap)

/**
 * Like getLiveRoomVideos, this turns the map into a body with mapToJsonBody before the call, but
 * returns the envelope.
 */
internal suspend fun apRepositoryGetLiveRoomVideos2(paramsMap: Map<String, Any>): BaseListResponse<List<VideoInfoEntry>> = ApRepository.service.getLiveRoomVideos(ApRepository.mapToJsonBody(paramsMap))

/**
 * Raw-envelope form of getManagerCircleList, returning BaseListResponse<List<CircleInfoEntry>>
 * without the callList step.
 */
internal suspend fun apRepositoryGetManagerCircleList2(paramsMap: Map<String, Any>): BaseListResponse<List<CircleInfoEntry>> = ApRepository.service.getManagerCircleList(paramsMap)
