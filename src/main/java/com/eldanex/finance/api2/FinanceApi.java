/*
 * Declares the app's finance back-end calls as a Retrofit service interface, with no logic of its
 * own. Retrofit builds the implementation, turns each annotated method into an HTTP POST, and
 * returns it as an RxJava 2 Observable. An Observable return type works only if the Retrofit
 * instance has an RxJava 2 call adapter. Requests take one of two shapes: form-encoded fields (a
 * @FieldMap of parameters or a repeated @Field), or a caller-built RequestBody sent as-is. Each
 * reply is parsed by the configured converter into BaseApObjResponse or BaseApListResponse, typed
 * by the bean named in the generic argument.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.ActivityConfigList;
import com.eldanex.finance.bean.AdConfigList;
import com.eldanex.finance.bean.AlbumOrderBean;
import com.eldanex.finance.bean.AlbumOrderInfo;
import com.eldanex.finance.bean.AlbumPayInfo;
import com.eldanex.finance.bean.AlbumPayStatusBean;
import com.eldanex.finance.bean.AlbumPayType;
import com.eldanex.finance.bean.AppHomeFinance;
import com.eldanex.finance.bean.AppHomeRecommend;
import com.eldanex.finance.bean.AppHomeStock;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioAlbumIndex;
import com.eldanex.finance.bean.AudioIndex;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.AudioPlayDate;
import com.eldanex.finance.bean.BaseApListResponse;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.ClassAudioBean;
import com.eldanex.finance.bean.ClassLiveBean;
import com.eldanex.finance.bean.ClassVideoBean;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.CustomProduct;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.FavState;
import com.eldanex.finance.bean.FlowerRankList;
import com.eldanex.finance.bean.FlowerTakList;
import com.eldanex.finance.bean.FuturesList;
import com.eldanex.finance.bean.HomeRecommendBean;
import com.eldanex.finance.bean.HomeSearchBean;
import com.eldanex.finance.bean.JinNiuBean;
import com.eldanex.finance.bean.LectureVideoBean;
import com.eldanex.finance.bean.LecturerAudioAlbum;
import com.eldanex.finance.bean.LecturerHome;
import com.eldanex.finance.bean.LecturerHomeBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LecturerOnMicListBean;
import com.eldanex.finance.bean.LecturerPlanBean;
import com.eldanex.finance.bean.LecturerQueryBean;
import com.eldanex.finance.bean.LecturerResultBean;
import com.eldanex.finance.bean.LecturerSettingBean;
import com.eldanex.finance.bean.LecturerTrend;
import com.eldanex.finance.bean.LecturerVideoHome;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.MsgBean;
import com.eldanex.finance.bean.MyLiveRoom;
import com.eldanex.finance.bean.NetGiftBean;
import com.eldanex.finance.bean.PayTypeList;
import com.eldanex.finance.bean.PriceListBean;
import com.eldanex.finance.bean.RecodingState;
import com.eldanex.finance.bean.RoomEventConfig;
import com.eldanex.finance.bean.RoomLecturerIndex;
import com.eldanex.finance.bean.RoomOpenAccount;
import com.eldanex.finance.bean.RoomPort;
import com.eldanex.finance.bean.SentFlower;
import com.eldanex.finance.bean.SimpleNewUserInfo;
import com.eldanex.finance.bean.SplashBean;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.bean.UserCoinInfo;
import com.eldanex.finance.bean.UserFlower;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoAlbumIndex;
import com.eldanex.finance.bean.VideoAuth;
import com.eldanex.finance.bean.VideoBean;
import com.eldanex.finance.bean.VideoIndex;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.bean.VideoItemBean;
import com.eldanex.finance.bean.VideoItemTitleBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FinanceApi {

    //上报记录
    @POST("reveal/manager/reveal/insert.ap")
    Observable<BaseApObjResponse<Object>> insertReveal(@Body RequestBody body);

    //同步会话状态，是否可以登录
    @FormUrlEncoded
    @POST("user/check/loginout/status.ap")
    Observable<BaseApObjResponse<Integer>> getLoginOutStatus(@FieldMap Map<String, Object> params);

    /**
     * cfg/list.ap is shared by four other methods (home recommend, activity, Jin Niu and ad
     * config). The criterias passed in choose what the server returns, and the generic type only
     * tells the converter which bean to build. Retrofit sends each list element as its own field
     * with the same name. For example, a list of "x" and "y" becomes criterias=x&criterias=y, null
     * elements are skipped, and an empty list sends no criterias field at all.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    Observable<BaseApObjResponse<SplashBean>> getSplashConfig(@Field("criterias") List<String> criterias);

    /**
     * Same path and encoding as getSplashConfig. Only the bean type differs, so the criterias must
     * select a config whose JSON matches HomeRecommendBean, or the converter fails or leaves
     * fields unset.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    Observable<BaseApObjResponse<HomeRecommendBean>> getHomeRecommendConfig(@Field("criterias") List<String> criterias);

    //查询直播间主播信息，分页
    @FormUrlEncoded
    @POST("app/live/lecturers/v2.ap")
    Observable<BaseApObjResponse<RoomLecturerIndex>> getLiveLecturers(@FieldMap Map<String, Object> params);

    //获取直播房间地址
    @FormUrlEncoded
    @POST("roomservice/getRoomServer.ap")
    Observable<BaseApObjResponse<RoomPort>> getRoomServer(@FieldMap Map<String, Object> params);

    /**
     * The payload type is Object, so no bean shape is imposed on the data. Success or failure is
     * read from the BaseApObjResponse wrapper and from onError.
     */
    @FormUrlEncoded
    @POST("app/room/enterRoom.ap")
    Observable<BaseApObjResponse<Object>> enterRoom(@FieldMap Map<String, Object> params);

    /**
     * Both this method and getMsgUnread parse into MsgBean but hit different paths
     * (user/app/unreadMsg.ap and app/msg/unread.ap). Keep them separate, because the paths may
     * require different params.
     */
    @FormUrlEncoded
    @POST("user/app/unreadMsg.ap")
    Observable<BaseApObjResponse<MsgBean>> getUnreadMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/msg/unread.ap")
    Observable<BaseApObjResponse<MsgBean>> getMsgUnread(@FieldMap Map<String, Object> params);


    //用户喜爱讲师
    @FormUrlEncoded
    @POST("app/lecturer/mostPopular.ap")
    Observable<BaseApListResponse<LecturerInfo>> getMostPopularLecturers(@FieldMap Map<String, Object> params);

    /**
     * Returns the same LecturerInfo list wrapper as getMostPopularLecturers, so adapters built for
     * one list can show the other unchanged.
     */
    @FormUrlEncoded
    @POST("app/lecturer/hotItlb.ap")
    Observable<BaseApListResponse<LecturerInfo>> getHotItlbLecturers(@FieldMap Map<String, Object> params);

    //根据讲师id和系统编码返回业务开通情况
    @FormUrlEncoded
    @POST("lecturer/findLecturerDredge.ap")
    Observable<BaseApObjResponse<Map<Integer, Integer>>> findLecturerDredge(
            @Field("sysCode") Integer[] sysCode, @Field("lecturerGgid") Long lecturerGgid);


    //获取用户鲜花总数
    @FormUrlEncoded
    @POST("flower/user/get.ap")
    Observable<BaseApObjResponse<UserFlower>> getUserFlower(@FieldMap Map<String, Object> params);

    /**
     * Only the parameters go into the request. The play URL comes back inside AudioPlayDate and
     * must be read from the emitted response, not built on the client.
     */
    @FormUrlEncoded
    @POST("app/audio/getPlayUrl.ap")
    Observable<BaseApObjResponse<AudioPlayDate>> getAudioPlayUrl(@FieldMap Map<String, Object> params);


    //获取所有音频
    @FormUrlEncoded
    @POST("app/audio/audioAll.ap")
    Observable<BaseApListResponse<AudioInfo>> getAllAudios(@FieldMap Map<String, Object> params);

    //获取精品音频专栏
    @FormUrlEncoded
    @POST("app/audio/splendidPrefectureList.ap")
    Observable<BaseApListResponse<AudioAlbum>> getSplendidAudioAlbums(@FieldMap Map<String, Object> params);

    /**
     * Paging, if any, is driven wholly by keys the caller puts in the map. This interface adds no
     * page or size defaults.
     */
    @FormUrlEncoded
    @POST("app/audio/recommendPayAlbumPage.ap")
    Observable<BaseApListResponse<AudioAlbum>> getRecommendPayAudioAlbums(@FieldMap Map<String, Object> params);

    /**
     * Returns one HomeSearchBean object rather than a list. searchRoom reuses its nested
     * RoomsResult type, so both searches share one room-result model.
     */
    @FormUrlEncoded
    @POST("app/index/kwSearch.ap")
    Observable<BaseApObjResponse<HomeSearchBean>> searchHome(@FieldMap Map<String, Object> params);


    //根据房间id获取回看视频
    @POST("app/video/getReviewVideosByRoomId.ap")
    Observable<BaseApListResponse<VideoInfo>> getReviewVideosByRoomId(@Body RequestBody body);

    //房间搜索
    @FormUrlEncoded
    @POST("roomservice/searchRoom.ap")
    Observable<BaseApObjResponse<HomeSearchBean.RoomsResult>> searchRoom(@FieldMap Map<String, Object> params);


    //获取讲师简单信息
    @FormUrlEncoded
    @POST("app/lecturer/getSimpleLecturerInfo.ap")
    Observable<BaseApObjResponse<LecturerInfo>> getSimpleLecturerInfo(@FieldMap Map<String, Object> params);

    /**
     * Uses a raw RequestBody, so the caller owns the content type and encoding. Passing null makes
     * Retrofit throw IllegalArgumentException instead of sending an empty body.
     */
    @POST("video/getTopList.ap")
    Observable<BaseApListResponse<VideoBean>> getTopVideoList(@Body RequestBody body);


    //获取多个大咖关注状态
    @FormUrlEncoded
    @POST("lecturer/userIsAttention.ap")
    Observable<BaseApObjResponse<Map<Long, Integer>>> checkLecturersAttention(@Field("lecturerGgid") Long[] lecturerGgid);

    //获取更多付费视频专辑
    @FormUrlEncoded
    @POST("app/index/video/payalbum/more.ap")
    Observable<BaseApListResponse<VideoAlbum>> getMorePayVideoAlbums(@FieldMap Map<String, Object> params);

    //获取房间内更多付费视频专辑
    @FormUrlEncoded
    @POST("app/room/video/payalbum/more.ap")
    Observable<BaseApListResponse<VideoAlbum>> getMoreRoomPayVideoAlbums(@FieldMap Map<String, Object> params);

    //获取房间内最热视频，可以分页
    @FormUrlEncoded
    @POST("app/room/video/hot/more.ap")
    Observable<BaseApListResponse<VideoAlbum>> getMoreHotRoomVideoAlbums(@FieldMap Map<String, Object> params);

    //获取房间内精彩视频
    @FormUrlEncoded
    @POST("app/room/video/marvellous.ap")
    Observable<BaseApListResponse<VideoAlbum>> getMarvellousRoomVideos(@FieldMap Map<String, Object> params);

    //获取房间内精彩视频，可以分页
    @FormUrlEncoded
    @POST("app/room/video/marvellous/more.ap")
    Observable<BaseApListResponse<VideoAlbum>> getMoreMarvellousRoomVideos(@FieldMap Map<String, Object> params);


    //获取房间内所有视频，可以分页
    @FormUrlEncoded
    @POST("app/room/video/page.ap")
    Observable<BaseApListResponse<VideoInfo>> getRoomVideoPage(@FieldMap Map<String, Object> params);

    //获取所有房间直播课程，可以分页
    @FormUrlEncoded
    @POST("app/room/live/roompage.ap")
    Observable<BaseApListResponse<LiveBean>> getRoomLivePage(@FieldMap Map<String, Object> params);

    //获取房间内所有音频，可以分页
    @FormUrlEncoded
    @POST("app/room/audio/page.ap")
    Observable<BaseApListResponse<AudioInfo>> getRoomAudioPage(@FieldMap Map<String, Object> params);


    //收藏和取消收藏房间
    @FormUrlEncoded
    @POST("event/roomservie/fav/room.ap")
    Observable<BaseApObjResponse<Object>> favoriteRoom(@FieldMap Map<String, Object> params);

    //查询房间收藏状态
    @FormUrlEncoded
    @POST("app/room/favStatus.ap")
    Observable<BaseApObjResponse<FavState>> getRoomFavState(@FieldMap Map<String, Object> params);

    //查询用户收藏房间信息
    @FormUrlEncoded
    @POST("room/fav/listV2.ap")
    Observable<BaseApObjResponse<MyLiveRoom>> getFavoriteRooms(@FieldMap Map<String, Object> params);

    //收藏和取消收藏频道
    @FormUrlEncoded
    @POST("app/room/channelFav.ap")
    Observable<BaseApObjResponse<Object>> favoriteChannel(@FieldMap Map<String, Object> params);

    /**
     * This method and getRoomAudioIndex, getRoomVideoIndex and the room page methods form per-room
     * content calls. Each parses into its own bean (ClassLiveBean, ClassAudioBean,
     * ClassVideoBean), so a change to one index bean does not affect the others.
     */
    @FormUrlEncoded
    @POST("app/room/live/index.ap")
    Observable<BaseApObjResponse<ClassLiveBean>> getRoomLiveIndex(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/room/audio/index.ap")
    Observable<BaseApObjResponse<ClassAudioBean>> getRoomAudioIndex(@FieldMap Map<String, Object> params);

    /**
     * Returns no typed payload. The caller learns success only from the wrapper status or an
     * error, so any collected state shown in the UI must be updated by the caller.
     */
    @FormUrlEncoded
    @POST("app/audio/collectAudio.ap")
    Observable<BaseApObjResponse<Object>> collectAudio(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/userCollectList.ap")
    Observable<BaseApListResponse<AudioInfo>> getUserCollectedAudios(@FieldMap Map<String, Object> params);

    /**
     * Audio album payment parses into AlbumPayInfo, the same type payVideoAlbum uses. This lets
     * the payment handling code treat audio and video purchases alike.
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/pay.ap")
    Observable<BaseApObjResponse<AlbumPayInfo>> payAudioAlbum(@FieldMap Map<String, Object> params);

    /**
     * Although looked up by ggid, the data is typed as Object, so callers get an untyped converter
     * result and must map it themselves.
     */
    @POST("lecturer/findLecturerInfoVoByGgid.ap")
    Observable<BaseApObjResponse<Object>> getLecturerInfoByGgid(@Body RequestBody body);

    @FormUrlEncoded
    @POST("app/video/subscriber.ap")
    Observable<BaseApObjResponse<Object>> subscribeVideo(@FieldMap Map<String, Object> params);

    /**
     * A body-based call that returns a list wrapper of LecturerOnMicListBean. isLecturerOnMic
     * below answers a narrower question with a single Integer from form fields.
     */
    @POST("room/lecturerOrmicrophoneAll.ap")
    Observable<BaseApListResponse<LecturerOnMicListBean>> getLecturerOnMicList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("lecturer/kwSearch.ap")
    Observable<BaseApListResponse<LecturersBean>> searchLecturers(@FieldMap Map<String, Object> params);


    //获取活动配置
    @FormUrlEncoded
    @POST("cfg/list.ap")
    Observable<BaseApObjResponse<ActivityConfigList>> getActivityConfig(@Field("criterias") List<String> criterias);

    /**
     * Another AudioAlbum list endpoint, parsed like getSplendidAudioAlbums and
     * getRecommendPayAudioAlbums. All three can feed the same list rendering code.
     */
    @FormUrlEncoded
    @POST("app/audio/pageHotPrefecturList.ap")
    Observable<BaseApListResponse<AudioAlbum>> getHotAudioAlbums(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/index.ap")
    Observable<BaseApObjResponse<AudioIndex>> getAudioIndex(@FieldMap Map<String, Object> params);


    /**
     * Unlike most listing calls, this wraps a single VideoItemBean object rather than a list. Its
     * type filter goes in the JSON body the caller builds.
     */
    @POST("video/getVideosByType.ap")
    Observable<BaseApObjResponse<VideoItemBean>> getVideosByType(@Body RequestBody body);


    /**
     * Fire-and-report call with an Object payload. Like reportVideoPlayCount and
     * reportVideoPlayOver, it only matters that the request completes.
     */
    @POST("video/pushCount.ap")
    Observable<BaseApObjResponse<Object>> pushVideoCount(@Body RequestBody body);

    @POST("video/playCount.ap")
    Observable<BaseApObjResponse<Object>> reportVideoPlayCount(@Body RequestBody body);

    //查询讲师课程信息
    @POST("getLecturer/courseInfo.ap")
    Observable<BaseApObjResponse<LecturerPlanBean>> getLecturerCourseInfo(@Body RequestBody body);

    /**
     * Pay types for video albums come as AlbumPayType entries. getPayMethods below returns a
     * separate PayTypeList model from a sale product path, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/getPayType.ap")
    Observable<BaseApListResponse<AlbumPayType>> getVideoAlbumPayTypes(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/prod/pay_method.ap")
    Observable<BaseApListResponse<PayTypeList>> getPayMethods(@FieldMap Map<String, Object> params);

    @POST("video/getRecommendVideo.ap")
    Observable<BaseApListResponse<VideoBean>> getRecommendVideos(@Body RequestBody body);


    /**
     * Returns a single PriceListBean. Any list of prices lives inside that bean, not in a list
     * wrapper.
     */
    @FormUrlEncoded
    @POST("sale/prod/prices.ap")
    Observable<BaseApObjResponse<PriceListBean>> getProductPrices(@FieldMap Map<String, Object> params);

    /**
     * Counterpart of subscribeVideo at a separate path. Both return Object, so the caller must
     * track the subscribed state locally after success.
     */
    @FormUrlEncoded
    @POST("app/video/cancelSubscriber.ap")
    Observable<BaseApObjResponse<Object>> cancelVideoSubscription(@FieldMap Map<String, Object> params);


    /**
     * Pairs with cancelVideoCollection, and both use form fields. The collected list itself comes
     * from getUserCollectedVideos.
     */
    @FormUrlEncoded
    @POST("app/video/collection.ap")
    Observable<BaseApObjResponse<Object>> collectVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/video/cancelCollection.ap")
    Observable<BaseApObjResponse<Object>> cancelVideoCollection(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/userSubList.ap")
    Observable<BaseApListResponse<AudioAlbum>> getUserSubscribedAudioAlbums(@FieldMap Map<String, Object> params);

    /**
     * The v2 path returns a list wrapper of VideoInfo, the same element type as getAlbumVideos and
     * getSimilarVideos, so one item view can render all three.
     */
    @FormUrlEncoded
    @POST("app/video/getUserCollectionVideos/v2.ap")
    Observable<BaseApListResponse<VideoInfo>> getUserCollectedVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/lecturer/userAttention.ap")
    Observable<BaseApListResponse<LecturerInfo>> getLecturerAttentions(@FieldMap Map<String, Object> params);

    /**
     * Rooms come back as LiveRoom list entries, the same element type getLecturerRooms returns.
     */
    @FormUrlEncoded
    @POST("app/index/openroom.ap")
    Observable<BaseApListResponse<LiveRoom>> getOpenRooms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/room/video/index/v2.ap")
    Observable<BaseApObjResponse<ClassVideoBean>> getRoomVideoIndex(@FieldMap Map<String, Object> params);

    /**
     * Video type titles are fetched with a JSON body. getVideosByType then takes the chosen type
     * in its own body.
     */
    @POST("video/getVideoType.ap")
    Observable<BaseApListResponse<VideoItemTitleBean>> getVideoTypes(@Body RequestBody body);

    @FormUrlEncoded
    @POST("app/video/getSimilarVideos.ap")
    Observable<BaseApListResponse<VideoInfo>> getSimilarVideos(@FieldMap Map<String, Object> params);

    /**
     * Parses into LecturerHomeBean, which differs from the LecturerHome type of
     * getLecturerHomeInfo, so the lecturer home screens use two distinct models.
     */
    @FormUrlEncoded
    @POST("app/lecturer/index.ap")
    Observable<BaseApObjResponse<LecturerHomeBean>> getLecturerIndex(@FieldMap Map<String, Object> params);

    //金牛计划
    @FormUrlEncoded
    @POST("cfg/list.ap")
    Observable<BaseApObjResponse<JinNiuBean>> getJinNiuConfig(@Field("criterias") List<String> criterias);

    //表态支持
    @POST("video/vote.ap")
    Observable<BaseApObjResponse<Object>> voteVideo(@Body RequestBody body);

    //判断讲师身份是否存在
    @POST("lecturer/userIsLecturer.ap")
    Observable<BaseApObjResponse<LecturerResultBean>> checkUserIsLecturer(@Body RequestBody body);

    //根据来源获取讲师视频
    @POST("video/getLecturerVideoBySource.ap")
    Observable<BaseApObjResponse<LectureVideoBean>> getLectureVideoBySource(@Body RequestBody body);


    /**
     * Both this method and cancelLecturerAttention parse into DataResultBean from raw JSON bodies.
     * The caller must build a RequestBody with the right media type for each.
     */
    @POST("lecturer/userRequest.ap")
    Observable<BaseApObjResponse<DataResultBean>> requestLecturer(@Body RequestBody body);


    @POST("lecturer/userCancelAttention.ap")
    Observable<BaseApObjResponse<DataResultBean>> cancelLecturerAttention(@Body RequestBody body);


    //查询讲师主页问题
    @POST("qaa/getLecturerAnswers.ap")
    Observable<BaseApObjResponse<LecturerQueryBean>> getLecturerAnswers(@Body RequestBody body);

    /**
     * Sending flowers returns a list wrapper of SentFlower rather than a single result, so one
     * request can report several entries.
     */
    @FormUrlEncoded
    @POST("flower/user/send.ap")
    Observable<BaseApListResponse<SentFlower>> sendFlowers(@FieldMap Map<String, Object> params);


    /**
     * Part of the flower group. From here, paths for tasks, sharing and ranking end in .flower
     * instead of .ap, but Retrofit joins them to the same base URL as every other method.
     */
    @FormUrlEncoded
    @POST("flower/room/event/cfg.ap")
    Observable<BaseApObjResponse<RoomEventConfig>> getRoomEventConfig(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("flower/web/task/getList.flower")
    Observable<BaseApObjResponse<FlowerTakList>> getFlowerTaskList(@FieldMap Map<String, Object> params);

    /**
     * Claims a flower task with an Object payload. Refresh getFlowerTaskList afterwards to see
     * updated task state, since nothing typed comes back.
     */
    @FormUrlEncoded
    @POST("flower/web/task/claimed.flower")
    Observable<BaseApObjResponse<Object>> claimFlowerTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("flower/web/task/watchedroom/finish.flower")
    Observable<BaseApObjResponse<Object>> finishWatchedRoomTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("flower/web/share/room.flower")
    Observable<BaseApObjResponse<Object>> shareRoom(@FieldMap Map<String, Object> params);


    /**
     * Relative path with no leading slash, so Retrofit appends it to the base URL's path.
     */
    @FormUrlEncoded
    @POST("room/rotate/order.ap")
    Observable<BaseApObjResponse<Object>> orderRoomRotate(@FieldMap Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL. It lands beside orderRoomRotate's path only when the base URL has no path
     * segments.
     */
    @FormUrlEncoded
    @POST("/room/rotate/unOrder.ap")
    Observable<BaseApObjResponse<Object>> cancelRoomRotateOrder(@FieldMap Map<String, Object> params);


    @POST("video/playOver.ap")
    Observable<BaseApObjResponse<Object>> reportVideoPlayOver(@Body RequestBody body);

    /**
     * Audio orders use the same AlbumOrderBean element type as getUserVideoOrders, so one order
     * list adapter can show both.
     */
    @FormUrlEncoded
    @POST("app/audio/getUserOrders.ap")
    Observable<BaseApListResponse<AlbumOrderBean>> getUserAudioOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/video/getUserOrders.ap")
    Observable<BaseApListResponse<AlbumOrderBean>> getUserVideoOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/lecturer/indexinfo/v2.ap")
    Observable<BaseApObjResponse<LecturerHome>> getLecturerHomeInfo(@FieldMap Map<String, Object> params);

    /**
     * Returns the same LecturerHome type as getLecturerHomeInfo from a second index path. The
     * caller chooses which variant to request.
     */
    @FormUrlEncoded
    @POST("app/lecturer/indexinfo2/v2.ap")
    Observable<BaseApObjResponse<LecturerHome>>  getLecturerHomeInfo2(@FieldMap Map<String, Object> params);

    /**
     * Shares LecturerVideoHome with getLecturerHomeVideos. Which of albums or videos fills the
     * bean depends on the endpoint and its params, not on the return type.
     */
    @FormUrlEncoded
    @POST("app/video/getLecturerHomeAlbumOrVideo/v2.ap")
    Observable<BaseApObjResponse<LecturerVideoHome>> getLecturerHomeAlbumsOrVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/video/getLecturerHomeVideo/v2.ap")
    Observable<BaseApObjResponse<LecturerVideoHome>> getLecturerHomeVideos(@FieldMap Map<String, Object> params);

    /**
     * Lecturer feed entries are LecturerTrend items in a list wrapper. Paging keys, if used, come
     * only from the caller's map.
     */
    @FormUrlEncoded
    @POST("app/lecturer/allcontent/v2.ap")
    Observable<BaseApListResponse<LecturerTrend>> getLecturerTrends(@FieldMap Map<String, Object> params);

    /**
     * The home recommend call wraps one AppHomeRecommend object. getHomeRecommendConfig above
     * reads config for the same screen through cfg/list.ap.
     */
    @FormUrlEncoded
    @POST("app/index/recommend/v2.ap")
    Observable<BaseApObjResponse<AppHomeRecommend>> getHomeRecommend(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/selectedVideo.ap")
    Observable<BaseApListResponse<VideoAlbum>> getSelectedVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/popularityAudio.ap")
    Observable<BaseApListResponse<AudioInfo>> getPopularAudios(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/popularityVideo.ap")
    Observable<BaseApListResponse<VideoInfo>> getPopularVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/hotaudio.ap")
    Observable<BaseApListResponse<AudioAlbum>> getHotAudios(@FieldMap Map<String, Object> params);

    /**
     * Update and fetch of lecturer settings both parse into LecturerSettingBean. The bean read by
     * getLecturerUpdateInfo can be edited and sent back after the caller serialises it into a
     * RequestBody.
     */
    @POST("lecturer/updateInfo.ap")
    Observable<BaseApObjResponse<LecturerSettingBean>> updateLecturerInfo(@Body RequestBody requestBody);

    @POST("lecturer/findLecturerUpdateVo.ap")
    Observable<BaseApObjResponse<LecturerSettingBean>> getLecturerUpdateInfo(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("app/video/getUserSubscriberAlbums/v2.ap")
    Observable<BaseApListResponse<VideoAlbum>> getUserSubscribedVideoAlbums(@FieldMap Map<String, Object> params);

    /**
     * Video detail and album detail use different beans (VideoIndex and VideoAlbumIndex).
     * getAlbumVideos supplies the album's video list separately.
     */
    @FormUrlEncoded
    @POST("app/video/getVideoDetailInfo/v2.ap")
    Observable<BaseApObjResponse<VideoIndex>> getVideoDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/video/getAlbumDetailInfo/v2.ap")
    Observable<BaseApObjResponse<VideoAlbumIndex>> getVideoAlbumDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/video/getAlbumVideos/v2.ap")
    Observable<BaseApListResponse<VideoInfo>> getAlbumVideos(@FieldMap Map<String, Object> params);

    /**
     * Parses into CircleSearchBean list entries. This is the fourth search call, alongside
     * searchHome, searchRoom and searchLecturers, each with its own result model.
     */
    @FormUrlEncoded
    @POST("fans/kwSearch.ap")
    Observable<BaseApListResponse<CircleSearchBean>> searchFans(@FieldMap Map<String, Object> params);

    /**
     * Ranking entries come as FlowerRankList items in a list wrapper, fetched through the same
     * form-field convention as the other flower calls.
     */
    @FormUrlEncoded
    @POST("flower/web/annual/user/ranking/selectEventRanking.flower")
    Observable<BaseApListResponse<FlowerRankList>> getFlowerRankingList(@FieldMap Map<String, Object> params);


    /**
     * A body-based attention query returning one UserAttention object. getLecturerAttentions
     * returns a list of LecturerInfo through form fields instead.
     */
    @POST("event/lecturer/userAttention.ap")
    Observable<BaseApObjResponse<UserAttention>> getUserAttention(@Body RequestBody body);

    //获取用户信息及余额
    @FormUrlEncoded
    @POST("user/getUserInfoAndFortune/v2.ap")
    Observable<BaseApObjResponse<UserCoinInfo>> getUserInfoAndFortune(@FieldMap Map<String, Object> param);

    //获取用户余额
    @FormUrlEncoded
    @POST("billing/user/fortune.ap")
    Observable<BaseApObjResponse<CoinBean>> getUserFortune(@FieldMap Map<String, Object> params);

    /**
     * Video album payment shares AlbumPayInfo with payAudioAlbum. Only the path prefix (app/video
     * vs app/audio) tells the two apart.
     */
    @FormUrlEncoded
    @POST("app/video/payalbum/pay.ap")
    Observable<BaseApObjResponse<AlbumPayInfo>> payVideoAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/lecturerroom.ap")
    Observable<BaseApListResponse<LiveRoom>> getLecturerRooms(@FieldMap Map<String, Object> params);

    /**
     * A form-field vote on its own path. voteVideo sends a raw JSON body to video/vote.ap instead,
     * so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("app/video/videoVote.ap")
    Observable<BaseApObjResponse<Object>> voteVideoForm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/viewpoint/unPraised.ap")
    Observable<BaseApObjResponse<Object>> unPraiseViewpoint(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/lecturer/lecturerPage.ap")
    Observable<BaseApListResponse<LecturerInfo>> getLecturerPage(@FieldMap Map<String, Object> params);

    /**
     * Each home tab (financial, stock, futures) has its own path. Stock and futures both parse
     * into AppHomeStock, so one model serves both tabs.
     */
    @FormUrlEncoded
    @POST("app/index/financial.ap")
    Observable<BaseApObjResponse<AppHomeFinance>> getHomeFinancial(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/stock.ap")
    Observable<BaseApObjResponse<AppHomeStock>> getHomeStock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/index/futures.ap")
    Observable<BaseApObjResponse<AppHomeStock>> getHomeFutures(@FieldMap Map<String, Object> params);

    /**
     * Futures index entries are a FuturesList list, separate from the AppHomeStock object that
     * getHomeFutures returns.
     */
    @FormUrlEncoded
    @POST("app/index/futures/futuresindex.ap")
    Observable<BaseApListResponse<FuturesList>> getFuturesIndex(@FieldMap Map<String, Object> params);

    /**
     * Same VideoInfo list as getReviewVideosByRoomId, but keyed through form fields rather than a
     * JSON body.
     */
    @FormUrlEncoded
    @POST("app/video/getReviewVideosByGgid.ap")
    Observable<BaseApListResponse<VideoInfo>> getReviewVideosByGgid(@FieldMap Map<String, Object> param);

    //获取礼物列表
    @FormUrlEncoded
    @POST("billing/getAppGiftList.ap")
    Observable<BaseApObjResponse<NetGiftBean>> getAppGiftList(@FieldMap Map<String, Object> params);


    /**
     * The fifth user of cfg/list.ap. As in getSplashConfig, the criterias decide the config
     * returned, and AdConfigList only directs parsing.
     */
    @FormUrlEncoded
    @POST("cfg/list.ap")
    Observable<BaseApObjResponse<AdConfigList>> getAdConfig(@Field("criterias") List<String> criterias);

    @FormUrlEncoded
    @POST("app/lecturer/itlbSellWell.ap")
    Observable<BaseApListResponse<LecturerInfo>> getSellWellLecturers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/subAlbum.ap")
    Observable<BaseApObjResponse<Object>> subscribeAudioAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/itlb/favitlb.ap")
    Observable<BaseApObjResponse<Object>> favoriteItlb(@FieldMap Map<String, Object> params);

    /**
     * Sends a raw JSON body and parses into CustomProduct. getStockRoomEntrance returns a
     * RoomOpenAccount bean through form fields instead.
     */
    @POST("investment/adviser/app/roomentrance.ap")
    Observable<BaseApObjResponse<CustomProduct>> getAdviserRoomEntrance(@Body RequestBody body);

    @FormUrlEncoded
    @POST("user/getSimpleUserInfo.ap")
    Observable<BaseApObjResponse<SimpleNewUserInfo>> getSimpleUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("stock/room/entrance.ap")
    Observable<BaseApObjResponse<RoomOpenAccount>> getStockRoomEntrance(@FieldMap Map<String, Object> params);

    //获取录播状态
    @FormUrlEncoded
    @POST("cdn/getRecordedBroadcastInfo.ap")
    Observable<BaseApObjResponse<Object>> getRecordedBroadcastInfo(@FieldMap Map<String, Object> params);

    /**
     * 判断讲师是否在麦
     */
    @FormUrlEncoded
    @POST("roomservice/isLecturerOnMic.ap")
    Observable<BaseApObjResponse<Integer>> isLecturerOnMic(@FieldMap Map<String, Object> params);

    //获取直播录制状态
    @FormUrlEncoded
    @POST("cdn/living/record/info.ap")
    Observable<BaseApObjResponse<RecodingState>> getRecordingState(@FieldMap Map<String, Object> params);


    /**
     * 停止拉流
     */
    @FormUrlEncoded
    @POST("cdn/stopPullStream.ap")
    Observable<BaseApObjResponse<Object>> stopPullStream(@FieldMap Map<String, Object> params);

    /**
     * The payload is a plain String, so the converter must accept a JSON string in the data field.
     * A different JSON type there fails parsing and arrives as onError.
     */
    @FormUrlEncoded
    @POST("room/getRoomName.ap")
    Observable<BaseApObjResponse<String>> getRoomName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/lecturerAlbum.ap")
    Observable<BaseApObjResponse<LecturerAudioAlbum>> getLecturerAudioAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/audio/albumindex.ap")
    Observable<BaseApObjResponse<AudioAlbumIndex>> getAudioAlbumIndex(@FieldMap Map<String, Object> params);

    /**
     * Creating an audio album order returns AlbumOrderInfo, the same type subscribeVideoAlbum
     * returns. The separate checkOrder call that follows reports AlbumPayStatusBean for the order.
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/sub.ap")
    Observable<BaseApObjResponse<AlbumOrderInfo>> createAudioAlbumOrder(@FieldMap Map<String, Object> params);

    /**
     * Pairs with createAudioAlbumOrder, as checkVideoAlbumOrder pairs with subscribeVideoAlbum.
     * The caller must pass whatever order key the created AlbumOrderInfo carries in its params
     * map.
     */
    @FormUrlEncoded
    @POST("app/audio/payalbum/checkOrder.ap")
    Observable<BaseApObjResponse<AlbumPayStatusBean>> checkAudioAlbumOrder(@FieldMap Map<String, Object> params);

    //专辑购买
    @FormUrlEncoded
    @POST("app/video/payalbum/sub.ap")
    Observable<BaseApObjResponse<AlbumOrderInfo>> subscribeVideoAlbum(@FieldMap Map<String, Object> params);

    //查询订单状态
    @FormUrlEncoded
    @POST("app/video/payalbum/checkOrder.ap")
    Observable<BaseApObjResponse<AlbumPayStatusBean>> checkVideoAlbumOrder(@FieldMap Map<String, Object> params);

    //获取看视频的权限
    @FormUrlEncoded
    @POST("app/video/getPlayAuth.ap")
    Observable<BaseApObjResponse<VideoAuth>> getVideoPlayAuth(@FieldMap Map<String, Object> params);

}
