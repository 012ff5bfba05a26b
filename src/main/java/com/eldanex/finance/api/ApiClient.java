/*
 * Static entry points that turn a caller's parameter map into one remote request and route the
 * reply to an RxJava Observer. Each method encodes its input one way (signParams, buildJsonBody,
 * buildJsonBodyWithKey, or the map or id collection passed as given) and calls one endpoint on a
 * service object inherited from RequestHelper. It then hands that call and the observer to a
 * RequestHelper subscribe variant. Methods that take a ContextProvider pass it to a variant whose
 * name contains Compose, and methods without one use a variant without it. Every method is void,
 * so the caller sees the outcome only through the observer. The methods keep no state between
 * calls and can run in any order; the one field is a constant read by getAppKey.
 */
package com.eldanex.finance.api;

import androidx.annotation.NonNull;

import io.reactivex.Observer;

import com.eldanex.finance.bean.AdConfigList;
import com.eldanex.finance.bean.GraphicVipDetailBean;
import com.eldanex.finance.bean.GraphicVipViewBean;
import com.eldanex.finance.bean.InvestmentReportAgreelBean;
import com.eldanex.finance.bean.InvestmentReportDetailBean;
import com.eldanex.finance.bean.AddGroup;
import com.eldanex.finance.bean.AdvertisementBean;
import com.eldanex.finance.bean.AlbumOrderBean;
import com.eldanex.finance.bean.AlbumPayInfo;
import com.eldanex.finance.bean.AlbumPayStatusBean;
import com.eldanex.finance.bean.AppHomeFinance;
import com.eldanex.finance.bean.AppHomeRecommend;
import com.eldanex.finance.bean.AppHomeStock;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioAlbumIndex;
import com.eldanex.finance.bean.AudioIndex;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.AudioPlayDate;
import com.eldanex.finance.bean.ChatResult;
import com.eldanex.finance.bean.ChatWithOthersBean;
import com.eldanex.finance.bean.CheckUserInfo;
import com.eldanex.finance.bean.CheckVersionBean;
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
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.CircleSecondNodeEntry;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.CircleTrendsDetail;
import com.eldanex.finance.bean.CircleTrendsListBean;
import com.eldanex.finance.bean.CirclesFragmentBean;
import com.eldanex.finance.bean.ClassAudioBean;
import com.eldanex.finance.bean.ClassLiveBean;
import com.eldanex.finance.bean.ClassVideoBean;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.CouponBean;
import com.eldanex.finance.bean.CustomProduct;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.FavState;
import com.eldanex.finance.bean.FlowerRankList;
import com.eldanex.finance.bean.FlowerTakList;
import com.eldanex.finance.bean.HomeRecommendBean;
import com.eldanex.finance.bean.HomeSearchBean;
import com.eldanex.finance.bean.JinNiuBean;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.bean.LectureHomeCircleBean;
import com.eldanex.finance.bean.LectureVideoBean;
import com.eldanex.finance.bean.LecturerAudioAlbum;
import com.eldanex.finance.bean.LecturerHome;
import com.eldanex.finance.bean.LecturerHomeBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LecturerSettingBean;
import com.eldanex.finance.bean.LecturerTrend;
import com.eldanex.finance.bean.LecturerVideoHome;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.LoginBean;
import com.eldanex.finance.bean.MessagesBean;
import com.eldanex.finance.bean.MsgBean;
import com.eldanex.finance.bean.MyJoinCircleBean;
import com.eldanex.finance.bean.MyLiveRoom;
import com.eldanex.finance.bean.NeiCanBean;
import com.eldanex.finance.bean.NetGiftBean;
import com.eldanex.finance.bean.NewChatWithOthersBean;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.NotificationCenterBean;
import com.eldanex.finance.bean.PaYHuifubaoBean;
import com.eldanex.finance.bean.PayTypeBean;
import com.eldanex.finance.bean.PayTypeList;
import com.eldanex.finance.bean.PayTelneliaBean;
import com.eldanex.finance.bean.PriceListBean;
import com.eldanex.finance.bean.RecodingState;
import com.eldanex.finance.bean.Result;
import com.eldanex.finance.bean.RoomChatLog;
import com.eldanex.finance.bean.RoomEventConfig;
import com.eldanex.finance.bean.RoomLectureCircle;
import com.eldanex.finance.bean.RoomLecturerIndex;
import com.eldanex.finance.bean.RoomOpenAccount;
import com.eldanex.finance.bean.RoomPort;
import com.eldanex.finance.bean.RoomShareUrl;
import com.eldanex.finance.bean.SentFlower;
import com.eldanex.finance.bean.SimpleNewUserInfo;
import com.eldanex.finance.bean.SplashBean;
import com.eldanex.finance.bean.SystemInitBean;
import com.eldanex.finance.bean.UnRegisterState;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.bean.UserCoinInfo;
import com.eldanex.finance.bean.UserFlower;
import com.eldanex.finance.bean.UserGift;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoAlbumIndex;
import com.eldanex.finance.bean.VideoAuth;
import com.eldanex.finance.bean.VideoIndex;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.base.ContextProvider;
import com.eldanex.finance.helper.ApiSigner;

import java.util.List;
import java.util.Map;

/**
 * Extending RequestHelper lets the service objects (lectureApi, circleApi, userApi, payApi,
 * chatApi and the rest) and the encoders signParams and buildJsonBody be named without
 * qualification, while the subscribe calls still spell out RequestHelper explicitly.
 */
public class ApiClient extends RequestHelper {
    /**
     * Static final constant; within this class getAppKey is its only reader, and nothing here
     * writes or transforms it.
     */
    private static final String appKey = "YOUR_PRIVATE_KEY";

    /**
     * Sends the map as a JSON body to getLecturerUpdateInfo; loadLecturerSettingByRoom makes the
     * identical call with the same variant, so an encoding change here must be mirrored there.
     */
    public static void loadLecturerSetting(Map<String, Object> paramsMap, Observer<LecturerSettingBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerUpdateInfo(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * Signed parameters to getRoomVideoPage; like every List-typed observer in this class, it is
     * paired with a List subscribe variant, here subscribeListCompose because a ContextProvider is
     * given.
     */
    public static void loadVideoInfoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getRoomVideoPage(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadPayType(Map<String, Object> paramsMap, Observer<PayTypeBean> observer, ContextProvider contextProvider) {
        // Uses plain subscribeCompose rather than an Obj, List or Response variant; loadLoginBean,
        // loadCouponBean, loadPaHuifubao and loadPayTelnelia use the same variant, so reply
        // handling is shared with them.
        RequestHelper.subscribeCompose(payApi.getPayType(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadNewUserInfo, loadNewUserInfoById and loadNewUserInfoDetail all yield NewUserInfo but
     * call three different userApi endpoints (login, registerByPhone, getBindInfo). Pick the
     * method by endpoint, not by result type.
     */
    public static void loadNewUserInfo(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        // The signed map goes to userApi.login and the NewUserInfo reply reaches the observer
        // through subscribeObjCompose bound to the given ContextProvider.
        RequestHelper.subscribeObjCompose(userApi.login(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomLectureCircle(Map<String, Object> paramsMap, Observer<RoomLectureCircle> observer, ContextProvider contextProvider) {
        // JSON body to circleApi.getFirstManageCircles, the encoding almost every circleApi call
        // in this class uses; the observer expects a single RoomLectureCircle, not a list.
        RequestHelper.subscribeObjCompose(circleApi.getFirstManageCircles(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumList(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        // getMoreMarvellousRoomVideos is one of five endpoints that six methods here deliver to
        // List<VideoAlbum> observers, so the observer type alone does not identify the request.
        RequestHelper.subscribeListCompose(lectureApi.getMoreMarvellousRoomVideos(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRecodingState(Map<String, Object> paramsMap, Observer<RecodingState> observer) {
        // Takes no ContextProvider, so it goes through subscribeObj and the RecodingState reply is
        // handed to the observer with no binding.
        RequestHelper.subscribeObj(lectureApi.getRecordingState(signParams(paramsMap)), observer);
    }

    public static void loadClassVideo(Map<String, Object> paramsMap, Observer<ClassVideoBean> observer, ContextProvider contextProvider) {
        // Room video index from getRoomVideoIndex; loadClassAudio and loadClassLive follow the
        // same signed, subscribeObjCompose pattern for getRoomAudioIndex and getRoomLiveIndex.
        RequestHelper.subscribeObjCompose(lectureApi.getRoomVideoIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAddGroup(Map<String, Object> paramsMap, Observer<AddGroup> observer, ContextProvider contextProvider) {
        // JSON body to circleApi.addGroup; the AddGroup reply is a single object delivered through
        // subscribeObjCompose.
        RequestHelper.subscribeObjCompose(circleApi.addGroup(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * checkCircleJoin and loadJoinBeanWithError send the same circleApi.getFirstPageUsers request with the
     * same JSON body. They differ only in the subscribe variant and in taking a ContextProvider,
     * so keep both in step if the encoding changes.
     */
    public static void checkCircleJoin(Map<String, Object> paramsMap, Observer<JoinBean> observer) {
        RequestHelper.subscribeObj(circleApi.getFirstPageUsers(buildJsonBody(paramsMap)), observer);
    }

    /**
     * getAppBanners is signed, while most chatApi calls here send a JSON body. Every chatApi call in
     * this class goes through a Response variant, never an Obj or List one.
     */
    public static void loadAdvertisement(Map<String, Object> paramsMap, Observer<AdvertisementBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.getAppBanners(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestChatObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // JSON body through a Response variant; the observer is typed Object, so markMessagesRead
        // gives the caller no typed result and anything used must be cast.
        RequestHelper.subscribeResponseComposeOnly(chatApi.markMessagesRead(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // enterRoom is reached by seven methods: this one, getRoomSpec, requestLectureUpdate,
        // requestLectureSync and requestLectureNotify make the identical subscribeObjCompose call,
        // while requestRoomAction and requestLectureVisit use subscribeObj without a
        // ContextProvider.
        RequestHelper.subscribeObjCompose(lectureApi.enterRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumIndex(Map<String, Object> paramsMap, Observer<AudioAlbumIndex> observer, ContextProvider contextProvider) {
        // Signed call to getAudioAlbumIndex; the video counterpart loadVideoAlbumIndex calls
        // getVideoAlbumDetail instead, so the two album screens do not use symmetrically named
        // endpoints.
        RequestHelper.subscribeObjCompose(lectureApi.getAudioAlbumIndex(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request and encoding as checkCircleJoin. This form goes through subscribeObjCompose with a
     * ContextProvider.
     */
    public static void loadJoinBeanWithError(Map<String, Object> paramsMap, Observer<JoinBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.getFirstPageUsers(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCircleChatList and loadCircleChatListForLive both yield CircleChatListBean lists, from
     * getChatList and getChatListV2 respectively.
     */
    public static void loadCircleChatList(Map<String, Object> paramsMap, Observer<List<CircleChatListBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getChatList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserCount(Map<String, Object> paramsMap, Observer<Object> observer) {
        // getMsgCode backs four methods: requestUserCount and requestUserExit send it through
        // subscribeObj with no ContextProvider, while requestUserAction and
        // requestUserObjectWithError use subscribeObjCompose, so each pair is interchangeable
        // within itself.
        RequestHelper.subscribeObj(userApi.getMsgCode(signParams(paramsMap)), observer);
    }

    public static void loadLecturerTrendList(Map<String, Object> paramsMap, Observer<List<LecturerTrend>> observer, ContextProvider contextProvider) {
        // Signed call to getLecturerTrends; each LecturerTrend in the reply arrives as one element
        // of the List handed to the observer.
        RequestHelper.subscribeListCompose(lectureApi.getLecturerTrends(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadSentFlowerList(Map<String, Object> paramsMap, Observer<List<SentFlower>> observer) {
        // The flower-sending request is delivered as List<SentFlower> through subscribeList, so
        // the reply is expected as a list, and no ContextProvider is bound.
        RequestHelper.subscribeList(lectureApi.sendFlowers(signParams(paramsMap)), observer);
    }

    public static void loadCircleCountWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // Identical to joinCircle: the same circleApi.joinCircle call with a JSON body through
        // subscribeObjCompose, with an Object observer.
        RequestHelper.subscribeObjCompose(circleApi.joinCircle(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void reportStatistics(Map<String, Object> paramsMap, Observer<Object> observer) {
        // reportStatistics and requestChatDelete make the same subscribeResponse call on
        // chatApi.reportStatistic with a JSON body; neither takes a ContextProvider.
        RequestHelper.subscribeResponse(chatApi.reportStatistic(buildJsonBody(paramsMap)), observer);
    }

    public static void sendGiftObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        // The one call here that encodes with buildJsonBodyWithKey, passing
        // ApiSigner.alternateSignKey where every other JSON request in the class uses
        // buildJsonBody with no key argument.
        RequestHelper.subscribeResponse(giftApi.startReport(buildJsonBodyWithKey(paramsMap,
                ApiSigner.alternateSignKey)), observer);
    }

    /**
     * loadUserFlower and loadUserFlowerWithError send the same getUserFlower request with
     * signed parameters. Only the subscribe variant and the ContextProvider differ.
     */
    public static void loadUserFlower(Map<String, Object> paramsMap, Observer<UserFlower> observer) {
        RequestHelper.subscribeObj(lectureApi.getUserFlower(signParams(paramsMap)), observer);
    }

    public static void loadLecturerInfoList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        // LecturerInfo lists come from five signed endpoints: getHotItlbLecturers here,
        // getLecturerPage, getLecturerAttentions, getMostPopularLecturers and
        // getSellWellLecturers.
        RequestHelper.subscribeListCompose(lectureApi.getHotItlbLecturers(signParams(paramsMap)), observer, contextProvider);
    }

    public static void sendGiftLookup(Map<String, Object> paramsMap, Observer<Object> observer) {
        // giftApi.uploadData takes a JSON body and goes through subscribeResponse with an Object
        // observer and no ContextProvider.
        RequestHelper.subscribeResponse(giftApi.uploadData(buildJsonBody(paramsMap)), observer);
    }

    public static void loadAudioInfoList(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        // AudioInfo lists come from four signed endpoints: getAllAudios here, getRoomAudioPage,
        // getPopularAudios and getUserCollectedAudios.
        RequestHelper.subscribeListCompose(lectureApi.getAllAudios(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadUserFlowerWithError(Map<String, Object> paramsMap, Observer<UserFlower> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getUserFlower(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumListByUser(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        // Same call as getAudioAlbumList: both send getRecommendPayAudioAlbums with signed
        // parameters through subscribeListCompose.
        RequestHelper.subscribeListCompose(lectureApi.getRecommendPayAudioAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestNetworkObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        // The map goes to chatApi.sendFeedback as a JSON body through subscribeResponse, without a
        // ContextProvider.
        RequestHelper.subscribeResponse(chatApi.sendFeedback(buildJsonBody(paramsMap)), observer);
    }

    public static void loadClassAudio(Map<String, Object> paramsMap, Observer<ClassAudioBean> observer, ContextProvider contextProvider) {
        // Signed call to getRoomAudioIndex; the ClassAudioBean reply arrives as one object through
        // subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getRoomAudioIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumIndex(Map<String, Object> paramsMap, Observer<VideoAlbumIndex> observer, ContextProvider contextProvider) {
        // The reply is typed VideoAlbumIndex although the endpoint is getVideoAlbumDetail; trace
        // this screen's data by the endpoint name.
        RequestHelper.subscribeObjCompose(lectureApi.getVideoAlbumDetail(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getHomeFinance(Map<String, Object> paramsMap, Observer<AppHomeFinance> observer, ContextProvider contextProvider) {
        // getHomeFinancial reply typed AppHomeFinance; the home tabs each use their own endpoint,
        // such as getHomeStock, getHomeFutures and getHomeRecommend.
        RequestHelper.subscribeObjCompose(lectureApi.getHomeFinancial(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The count 100 passes to subscribeRetry as given. loadCoinBean passes its own count of
     * 3 to subscribeObjRetryCompose, so the two values are independent and changing one leaves
     * the other alone. The observer here is typed with the generic Result rather than a dedicated
     * bean.
     */
    public static void requestOrderCheck(Map<String, Object> paramsMap, Observer<Result> observer) {
        // orderApi.pullUser is called from this method alone, and subscribeRetry here takes no
        // ContextProvider.
        RequestHelper.subscribeRetry(orderApi.pullUser(signParams(paramsMap)), observer, 100);
    }

    public static void getAudioIndex(Map<String, Object> paramsMap, Observer<AudioIndex> observer, ContextProvider contextProvider) {
        // Signed call to getAudioIndex; loadVideoIndex is the video counterpart but calls
        // getVideoDetail.
        RequestHelper.subscribeObjCompose(lectureApi.getAudioIndex(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same VideoInfo list type as loadVideoInfoList, loadVideoInfoListByTopic and the recommend, hot
     * and latest loaders. Each calls a different lectureApi endpoint.
     */
    public static void loadVideoInfoListByCategory(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getUserCollectedVideos(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * getHomeStock and loadAppHomeStockByAlbum both yield AppHomeStock, from getHomeStock and
     * getHomeFutures respectively.
     */
    public static void getHomeStock(Map<String, Object> paramsMap, Observer<AppHomeStock> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getHomeStock(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // favoriteChannel with signed parameters; the Object observer carries no typed result.
        RequestHelper.subscribeObjCompose(lectureApi.favoriteChannel(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.getMsgCode(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNetGift(Map<String, Object> paramsMap, Observer<NetGiftBean> observer) {
        // getAppGiftList with signed parameters, delivered through subscribeObj as a single
        // NetGiftBean without a ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getAppGiftList(signParams(paramsMap)), observer);
    }

    public static void loadHomeSearch(Map<String, Object> paramsMap, Observer<HomeSearchBean> observer, ContextProvider contextProvider) {
        // searchHome fills the whole HomeSearchBean; loadRoomsResult asks searchRoom for just the
        // nested HomeSearchBean.RoomsResult type.
        RequestHelper.subscribeObjCompose(lectureApi.searchHome(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCustomProduct(Map<String, Object> paramsMap, Observer<CustomProduct> observer, ContextProvider contextProvider) {
        // One of ten lectureApi calls in this class that send a JSON body; the rest of lectureApi
        // signs its parameters, so check the encoding before copying a neighbour.
        RequestHelper.subscribeObjCompose(lectureApi.getAdviserRoomEntrance(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // cancelVideoSubscription is signed and sent through subscribeObjCompose; requestHomeSend
        // sends subscribeVideo with the same encoding and variant.
        RequestHelper.subscribeObjCompose(lectureApi.cancelVideoSubscription(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAlbumOrderList(Map<String, Object> paramsMap, Observer<List<AlbumOrderBean>> observer, ContextProvider contextProvider) {
        // getUserAudioOrders feeds List<AlbumOrderBean>; loadAlbumOrderListByUser fills the same
        // type from getUserVideoOrders.
        RequestHelper.subscribeListCompose(lectureApi.getUserAudioOrders(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAppHomeRecommend(Map<String, Object> paramsMap, Observer<AppHomeRecommend> observer, ContextProvider contextProvider) {
        // getHomeRecommend takes a signed map and yields AppHomeRecommend; loadHomeRecommend
        // instead sends an id list to getHomeRecommendConfig for HomeRecommendBean.
        RequestHelper.subscribeObjCompose(lectureApi.getHomeRecommend(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeTag(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // collectVideo is signed and sent through subscribeObjCompose; requestHomeObjectWithError
        // sends cancelVideoCollection in the same way.
        RequestHelper.subscribeObjCompose(lectureApi.collectVideo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeLookup(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // cancelRoomRotateOrder pairs with orderRoomRotate in requestHomeStatus; both sign the map
        // and use subscribeObjCompose with an Object observer.
        RequestHelper.subscribeObjCompose(lectureApi.cancelRoomRotateOrder(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Calls getRoomAudioPage. The method name and the endpoint name differ, so trace requests by
     * the endpoint.
     */
    public static void loadAudioInfoListByPlan(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getRoomAudioPage(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAppHomeStockByAlbum(Map<String, Object> paramsMap, Observer<AppHomeStock> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getHomeFutures(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getRoomSpec(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.enterRoom(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The ids list goes straight to getAdConfig with no signParams or buildJsonBody step.
     * loadSplash, loadJinNiuBean and loadHomeRecommend take ids the same way.
     */
    public static void loadAdConfigList(List<String> ids, Observer<AdConfigList> observer) {
        RequestHelper.subscribeObj(lectureApi.getAdConfig(ids), observer);
    }

    public static void loadUserGiftListByOwner(Map<String, Object> paramsMap, Observer<List<UserGift>> observer, ContextProvider contextProvider) {
        // getUserGifts and the getBindGifts call in loadReceivedGiftList both feed List<UserGift>
        // observers with signed parameters.
        RequestHelper.subscribeListCompose(userApi.getUserGifts(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadLecturerHome and loadLecturerHomeWithError both yield LecturerHome, from getLecturerHomeInfo and
     * getLecturerHomeInfo2.
     */
    public static void loadLecturerHome(Map<String, Object> paramsMap, Observer<LecturerHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerHomeInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleSearchList(Map<String, Object> paramsMap, Observer<List<CircleSearchBean>> observer, ContextProvider contextProvider) {
        // Calls lectureApi.searchFans with signed parameters, not the circleApi.searchFans that
        // loadCircleFansSearchList sends as a JSON body; the two belong to different services and
        // feed different bean types.
        RequestHelper.subscribeListCompose(lectureApi.searchFans(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same id-list shape as loadAdConfigList, but a different endpoint (getSplashConfig) and result type
     * (SplashBean).
     */
    public static void loadSplash(List<String> ids, Observer<SplashBean> observer) {
        RequestHelper.subscribeObj(lectureApi.getSplashConfig(ids), observer);
    }

    /**
     * loadCircleChatListOnline and loadCircleChatListOnlineWithError send the same getChatContentList
     * request with a JSON body. This form uses subscribeList and takes no ContextProvider.
     */
    public static void loadCircleChatListOnline(Map<String, Object> paramsMap, Observer<List<CircleChatBean>> observer) {
        RequestHelper.subscribeList(circleApi.getChatContentList(buildJsonBody(paramsMap)), observer);
    }

    public static void loadLecturerHomeWithError(Map<String, Object> paramsMap, Observer<LecturerHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerHomeInfo2(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansSearchList(Map<String, Object> paramsMap, Observer<List<CircleFansSearchBean>> observer, ContextProvider contextProvider) {
        // circleApi.searchFans with a JSON body, feeding List<CircleFansSearchBean>; see
        // loadCircleSearchList for the lectureApi method of the same name.
        RequestHelper.subscribeListCompose(circleApi.searchFans(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestVideoLike(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // voteVideoForm with signed parameters through subscribeObjCompose; the observer is typed
        // Object.
        RequestHelper.subscribeObjCompose(lectureApi.voteVideoForm(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleChatListOnlineWithError(Map<String, Object> paramsMap, Observer<List<CircleChatBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getChatContentList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadHomeRecommend(List<String> ids, Observer<HomeRecommendBean> observer, ContextProvider contextProvider) {
        // Of the four methods taking a List<String> of ids, this is the one that takes a
        // ContextProvider and uses subscribeObjCompose; the other three use subscribeObj.
        RequestHelper.subscribeObjCompose(lectureApi.getHomeRecommendConfig(ids), observer, contextProvider);
    }

    public static void loadLecturersList(Map<String, Object> paramsMap, Observer<List<LecturersBean>> observer, ContextProvider contextProvider) {
        // searchLecturers delivers LecturersBean elements, a different type from the LecturerInfo
        // lists the other lecturer loaders yield.
        RequestHelper.subscribeListCompose(lectureApi.searchLecturers(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadAlbumPayStatus and loadVideoAlbumPayStatus share the result type AlbumPayStatusBean but
     * call checkAudioAlbumOrder and checkVideoAlbumOrder.
     */
    public static void loadAlbumPayStatus(Map<String, Object> paramsMap, Observer<AlbumPayStatusBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.checkAudioAlbumOrder(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same CircleFansSearchBean list type as loadCircleFansSearchList, but from searchChatFans.
     */
    public static void loadCircleUsersIndex(Map<String, Object> paramsMap, Observer<List<CircleFansSearchBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.searchChatFans(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * The observer receives a boxed Integer. Unboxing it straight into an int throws
     * NullPointerException if the delivered value is null. The same applies to loadLectureCount
     * and loadIntegerResult.
     */
    public static void loadAlbumIdInteger(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        // Identical to loadLectureCount: both send isLecturerOnMic signed through
        // subscribeObjCompose to an Integer observer.
        RequestHelper.subscribeObjCompose(lectureApi.isLecturerOnMic(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomsResult(Map<String, Object> paramsMap, Observer<HomeSearchBean.RoomsResult> observer, ContextProvider contextProvider) {
        // searchRoom feeds only the nested RoomsResult type, so the observer gets no other
        // HomeSearchBean section.
        RequestHelper.subscribeObjCompose(lectureApi.searchRoom(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCheckUserInfo and loadCheckUserInfoWithError send the same signed checkBindPhone request.
     * This form uses subscribeObj without a ContextProvider.
     */
    public static void loadCheckUserInfo(Map<String, Object> paramsMap, Observer<CheckUserInfo> observer) {
        RequestHelper.subscribeObj(userApi.checkBindPhone(signParams(paramsMap)), observer);
    }

    public static void loadCircleSecondNodeList(Map<String, Object> paramsMap, Observer<List<CircleSecondNodeEntry>> observer, ContextProvider contextProvider) {
        // getChatFansList with a JSON body feeds List<CircleSecondNodeEntry>; compare
        // loadCircleUsersIndex, which calls searchChatFans.
        RequestHelper.subscribeListCompose(circleApi.getChatFansList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void joinCircle(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.joinCircle(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void updateRemarkName(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // updateRemarkName takes a JSON body; the Object observer carries no typed result.
        RequestHelper.subscribeObjCompose(circleApi.updateRemarkName(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadFlowerRankList(Map<String, Object> paramsMap, Observer<List<FlowerRankList>> observer) {
        // getFlowerRankingList through subscribeList with no ContextProvider; the reply is
        // expected as a list of FlowerRankList.
        RequestHelper.subscribeList(lectureApi.getFlowerRankingList(signParams(paramsMap)), observer);
    }

    public static void loadCheckUserInfoWithError(Map<String, Object> paramsMap, Observer<CheckUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.checkBindPhone(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleChatListForLive(Map<String, Object> paramsMap, Observer<List<CircleChatListBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getChatListV2(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerInfoListByTag(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        // Signed call to getLecturerPage feeding List<LecturerInfo>, the same element type as
        // loadLecturerInfoList.
        RequestHelper.subscribeListCompose(lectureApi.getLecturerPage(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCircleBeanList, loadMyCircleList and loadCircleBeanListByRange all yield CircleBean lists, from
     * getCircleRecommend, selectManagerCircles and getCirclePage.
     */
    public static void loadCircleBeanList(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getCircleRecommend(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCheckVersion(Map<String, Object> paramsMap, Observer<CheckVersionBean> observer, ContextProvider contextProvider) {
        // Every userApi call in this class signs its parameters; none sends a JSON body, so
        // checkVersion follows the service-wide rule.
        RequestHelper.subscribeObjCompose(userApi.checkVersion(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByOwner(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getMoreRoomPayVideoAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestChatStatus(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // chatApi.afterRegister with a JSON body through subscribeResponseComposeOnly; the Object
        // observer carries no typed result.
        RequestHelper.subscribeResponseComposeOnly(chatApi.afterRegister(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void getVideoAlbumList(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        // Same call as loadVideoAlbumListByAudio: getMorePayVideoAlbums, signed, through
        // subscribeListCompose.
        RequestHelper.subscribeListCompose(lectureApi.getMorePayVideoAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumPayStatus(Map<String, Object> paramsMap, Observer<AlbumPayStatusBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.checkVideoAlbumOrder(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerAudioAlbum(Map<String, Object> paramsMap, Observer<LecturerAudioAlbum> observer, ContextProvider contextProvider) {
        // getLecturerAudioAlbum yields one LecturerAudioAlbum object through subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerAudioAlbum(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadFollowedLecturerList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getLecturerAttentions(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserFlagObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        // sendBindCode through subscribeObj with no ContextProvider; requestUserBind sends the
        // same signed call through subscribeObjCompose.
        RequestHelper.subscribeObj(userApi.sendBindCode(signParams(paramsMap)), observer);
    }

    public static void loadMyCircleList(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.selectManagerCircles(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadLecturerVideoHome and loadLecturerVideoHomeWithError both yield LecturerVideoHome, from
     * getLecturerHomeAlbumsOrVideos and getLecturerHomeVideos.
     */
    public static void loadLecturerVideoHome(Map<String, Object> paramsMap, Observer<LecturerVideoHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerHomeAlbumsOrVideos(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getChatMessages(Map<String, Object> paramsMap, Observer<ChatWithOthersBean> observer, ContextProvider contextProvider) {
        // getLecturerMessages takes a JSON body, while the NewChatWithOthersBean loaders sign
        // their maps, so the two message families need differently encoded input.
        RequestHelper.subscribeResponseComposeOnly(chatApi.getLecturerMessages(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleLeave(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // circleApi.exitAndInBlack backs eight methods: six through subscribeObjCompose (this one,
        // requestCircleFollowWithError, requestCircleEditWithError, requestCircleCreate,
        // requestCircleTop, requestCircleObject) and two through subscribeObj
        // (requestCircleFollow, requestCircleQuit), all with a JSON body, so for a given map they
        // send the same request.
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleBeanListByRange(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getCirclePage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerHomeBean(Map<String, Object> paramsMap, Observer<LecturerHomeBean> observer, ContextProvider contextProvider) {
        // getLecturerIndex yields LecturerHomeBean, a different type from the LecturerHome that
        // loadLecturerHome receives.
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerIndex(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * getNewChatMessages, loadNewChatWithOthersByHost and loadNewChatWithOthersAlt all sign
     * their parameters and yield NewChatWithOthersBean. They differ only in the chatApi endpoint.
     */
    public static void getNewChatMessages(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.getNewLecturerMessages(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadChatResult(Map<String, Object> paramsMap, Observer<ChatResult> observer, ContextProvider contextProvider) {
        // sendChatMessage returns a ChatResult; loadCircleChatResult expects the same type from
        // getPic.
        RequestHelper.subscribeObjCompose(circleApi.sendChatMessage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCirclesFragment(Map<String, Object> paramsMap, Observer<CirclesFragmentBean> observer, ContextProvider contextProvider) {
        // getCirclesFragment with a JSON body feeds one CirclesFragmentBean through
        // subscribeObjCompose.
        RequestHelper.subscribeObjCompose(circleApi.getCirclesFragment(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerVideoHomeWithError(Map<String, Object> paramsMap, Observer<LecturerVideoHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerHomeVideos(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadChatMessageByRange and sendChatMessage both deliver the nested
     * ChatWithOthersBean.MessageBean, from sendServiceMessage and sendLecturerMessage.
     */
    public static void loadChatMessageByRange(Map<String, Object> paramsMap, Observer<ChatWithOthersBean.MessageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.sendServiceMessage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestChatDelete(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeResponse(chatApi.reportStatistic(buildJsonBody(paramsMap)), observer);
    }

    public static void loadCircleDetail(Map<String, Object> paramsMap, Observer<CircleDetailBean> observer, ContextProvider contextProvider) {
        // getCircleDetail with a JSON body, delivered as one CircleDetailBean.
        RequestHelper.subscribeObjCompose(circleApi.getCircleDetail(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureVideo(Map<String, Object> paramsMap, Observer<LectureVideoBean> observer, ContextProvider contextProvider) {
        // getLectureVideoBySource is one of the lectureApi calls that send a JSON body rather than
        // signed parameters.
        RequestHelper.subscribeObjCompose(lectureApi.getLectureVideoBySource(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLiveRoomListByEvent(Map<String, Object> paramsMap, Observer<List<LiveRoom>> observer, ContextProvider contextProvider) {
        // getOpenRooms and the getLecturerRooms call in getLiveRoomList both feed List<LiveRoom>
        // observers with signed parameters.
        RequestHelper.subscribeListCompose(lectureApi.getOpenRooms(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewChatWithOthersByHost(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.getServiceMessages(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * requestCircleFollow and requestCircleFollowWithError send the same exitAndInBlack JSON body. This
     * form uses subscribeObj without a ContextProvider.
     */
    public static void requestCircleFollow(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer);
    }

    public static void loadLiveBeanList(Map<String, Object> paramsMap, Observer<List<LiveBean>> observer, ContextProvider contextProvider) {
        // getRoomLivePage feeds LiveBean elements, a different type from the LiveRoom lists.
        RequestHelper.subscribeListCompose(lectureApi.getRoomLivePage(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getLiveRoomList(Map<String, Object> paramsMap, Observer<List<LiveRoom>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getLecturerRooms(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewChatWithOthersAlt(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.getNewServiceMessages(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleFollowWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserExit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(userApi.getMsgCode(signParams(paramsMap)), observer);
    }

    public static void loadClassLive(Map<String, Object> paramsMap, Observer<ClassLiveBean> observer, ContextProvider contextProvider) {
        // getRoomLiveIndex completes the room index trio with loadClassVideo and loadClassAudio,
        // all signed and through subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getRoomLiveIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void sendChatMessage(Map<String, Object> paramsMap, Observer<ChatWithOthersBean.MessageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.sendLecturerMessage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleRemove(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // shareCommentLike backs three methods: requestCircleRemove and likeDynamic make the
        // identical subscribeObjCompose call, and reportShare sends it through subscribeObj
        // without a ContextProvider.
        RequestHelper.subscribeObjCompose(circleApi.shareCommentLike(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumListByCourse(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        // AudioAlbum lists come from five methods over four endpoints: getRecommendPayAudioAlbums
        // (twice), getSplendidAudioAlbums here, getUserSubscribedAudioAlbums and
        // getHotAudioAlbums.
        RequestHelper.subscribeListCompose(lectureApi.getSplendidAudioAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomLecturerIndex(Map<String, Object> paramsMap, Observer<RoomLecturerIndex> observer, ContextProvider contextProvider) {
        // getLiveLecturers yields one RoomLecturerIndex through subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getLiveLecturers(signParams(paramsMap)), observer, contextProvider);
    }

    public static void modifyPassword(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // modifyPassword is a signed userApi call; the Object observer carries no typed result.
        RequestHelper.subscribeObjCompose(userApi.modifyPassword(signParams(paramsMap)), observer, contextProvider);
    }

    public static void subscribeAlbum(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // subscribeAudioAlbum is signed; requestHomeSend sends subscribeVideo with the same
        // encoding and variant.
        RequestHelper.subscribeObjCompose(lectureApi.subscribeAudioAlbum(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByAudio(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getMorePayVideoAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleManagerPage(Map<String, Object> paramsMap, Observer<CircleManagerPageBean> observer, ContextProvider contextProvider) {
        // getManageUserPage with a JSON body yields one CircleManagerPageBean.
        RequestHelper.subscribeObjCompose(circleApi.getManageUserPage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * requestCircleUpdate and requestCircleEditWithError send the same updateCircle JSON body. This
     * form uses subscribeObj without a ContextProvider.
     */
    public static void requestCircleUpdate(Map<String, Object> paramsMap, Observer<Object> observer) {
        // The endpoint here is circleApi.deleteGroup, with a JSON body and no ContextProvider;
        // this method is the only caller of deleteGroup in the class.
        RequestHelper.subscribeObj(circleApi.deleteGroup(buildJsonBody(paramsMap)), observer);
    }

    public static void requestHomeObjectWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // cancelVideoCollection with signed parameters through subscribeObjCompose; collectVideo
        // is sent by requestHomeTag in the same way.
        RequestHelper.subscribeObjCompose(lectureApi.cancelVideoCollection(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleChatResult(Map<String, Object> paramsMap, Observer<ChatResult> observer, ContextProvider contextProvider) {
        // getPic with a JSON body is delivered as a ChatResult, the same type loadChatResult
        // receives from sendChatMessage.
        RequestHelper.subscribeObjCompose(circleApi.getPic(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeStatus(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // orderRoomRotate is signed; requestHomeLookup sends cancelRoomRotateOrder with the same
        // encoding and variant.
        RequestHelper.subscribeObjCompose(lectureApi.orderRoomRotate(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request as requestCircleUpdate, through subscribeObjCompose with a ContextProvider.
     */
    public static void requestCircleEditWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // The endpoint here is circleApi.exitAndInBlack through subscribeObjCompose, the same call
        // requestCircleCreate, requestCircleTop and requestCircleObject make.
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleDelete(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // deleteDynamic takes a JSON body; the Object observer carries no typed result.
        RequestHelper.subscribeObjCompose(circleApi.deleteDynamic(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioPlayDate(Map<String, Object> paramsMap, Observer<AudioPlayDate> observer) {
        // getAudioPlayUrl through subscribeObj without a ContextProvider; the reply is typed
        // AudioPlayDate.
        RequestHelper.subscribeObj(lectureApi.getAudioPlayUrl(signParams(paramsMap)), observer);
    }

    public static void requestObjectByUser(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // pushVideoCount with a JSON body and a ContextProvider; requestHomeSubscribe sends
        // reportVideoPlayCount, also as JSON, but without one.
        RequestHelper.subscribeObjCompose(lectureApi.pushVideoCount(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * Login goes through subscribeSimple with signed parameters, the same pairing as loadPayType
     * and loadPayTelnelia.
     */
    public static void loadLoginBean(Map<String, Object> paramsMap, Observer<LoginBean> observer, ContextProvider contextProvider) {
        // Hands the signed getAccessToken call to subscribeCompose, the variant the payApi loaders
        // also use; this is the only call on loginApi in the class.
        RequestHelper.subscribeCompose(loginApi.getAccessToken(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleCreate(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerInfoListByCourse(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getMostPopularLecturers(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumListByPage(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getUserSubscribedAudioAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadJinNiuBean(List<String> ids, Observer<JinNiuBean> observer) {
        // The ids list goes to getJinNiuConfig unencoded and the reply is delivered through
        // subscribeObj without a ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getJinNiuConfig(ids), observer);
    }

    public static void requestLectureReport(Map<String, Object> paramsMap, Observer<Object> observer) {
        // reportUser is a signed userApi call through subscribeObj with no ContextProvider.
        RequestHelper.subscribeObj(userApi.reportUser(signParams(paramsMap)), observer);
    }

    public static void loadNeiCanBean(Map<String, Object> paramsMap, Observer<NeiCanBean> observer, ContextProvider contextProvider) {
        // getEsotericaList and the getNewEsoterica call in loadNeiCanDetail both feed NeiCanBean
        // observers with a JSON body; loadMessagesBean posts to sendEsoterica.
        RequestHelper.subscribeResponseComposeOnly(chatApi.getEsotericaList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestRoomSubmit(Map<String, Object> paramsMap, Observer<Object> observer) {
        // favoriteRoom through subscribeObj without a ContextProvider; loadFavState reads the
        // related state from getRoomFavState.
        RequestHelper.subscribeObj(lectureApi.favoriteRoom(signParams(paramsMap)), observer);
    }

    /**
     * Unlike the other WithError pairs, this one calls userApi.getMsgCode, not
     * reportStatistic as reportStatistics does. The two are separate requests, not two
     * subscriptions to one.
     */
    public static void requestUserObjectWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.getMsgCode(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadUnRegisterState(Map<String, Object> paramsMap, Observer<UnRegisterState> observer, ContextProvider contextProvider) {
        // getLogoutState yields UnRegisterState; loadIntegerResult reads getLoginOutStatus as a
        // bare Integer.
        RequestHelper.subscribeObjCompose(userApi.getLogoutState(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNeiCanDetail(Map<String, Object> paramsMap, Observer<NeiCanBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.getNewEsoterica(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureUpdate(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.enterRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void reportShare(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.shareCommentLike(buildJsonBody(paramsMap)), observer);
    }

    /**
     * getReviewVideosByRoomId sends a JSON body, while every other VideoInfo list loader here signs its
     * parameters.
     */
    public static void loadVideoInfoListByPage(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getReviewVideosByRoomId(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadMessagesBean(Map<String, Object> paramsMap, Observer<MessagesBean> observer, ContextProvider contextProvider) {
        // sendEsoterica with a JSON body through subscribeResponseComposeOnly yields MessagesBean,
        // not NeiCanBean.
        RequestHelper.subscribeResponseComposeOnly(chatApi.sendEsoterica(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureSync(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.enterRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleQuit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer);
    }

    public static void loadVideoInfoListByOwner(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        // getReviewVideosByGgid signs its parameters, while the neighbouring
        // getReviewVideosByRoomId sends a JSON body.
        RequestHelper.subscribeListCompose(lectureApi.getReviewVideosByGgid(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * getMyCircles is the one circleApi call here with signed parameters instead of a JSON body.
     */
    public static void loadMyJoinCircleList(Map<String, Object> paramsMap, Observer<List<MyJoinCircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getMyCircles(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadSystemInitBean(Map<String, Object> paramsMap, Observer<SystemInitBean> observer) {
        // initSystem is a signed userApi call through subscribeObj with no ContextProvider,
        // delivering one SystemInitBean.
        RequestHelper.subscribeObj(userApi.initSystem(signParams(paramsMap)), observer);
    }

    public static void loadCommentList(Map<String, Object> paramsMap, Observer<CircleCommentList> observer, ContextProvider contextProvider) {
        // getDetailCommentPage with a JSON body; the observer gets a single CircleCommentList
        // object, not a List.
        RequestHelper.subscribeObjCompose(circleApi.getDetailCommentPage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomEventConfig(Map<String, Object> paramsMap, Observer<RoomEventConfig> observer, ContextProvider contextProvider) {
        // getRoomEventConfig with signed parameters, delivered as one RoomEventConfig.
        RequestHelper.subscribeObjCompose(lectureApi.getRoomEventConfig(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNotificationCenter(Map<String, Object> paramsMap, Observer<NotificationCenterBean> observer, ContextProvider contextProvider) {
        // getSystemPushList with a JSON body through subscribeResponseComposeOnly, like the other
        // chatApi calls.
        RequestHelper.subscribeResponseComposeOnly(chatApi.getSystemPushList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadStringData(Map<String, Object> paramsMap, Observer<String> observer, ContextProvider contextProvider) {
        // stringApi is called from this method alone; uploadFileString is signed and its reply
        // goes to a String observer through subscribeResponseComposeOnly.
        RequestHelper.subscribeResponseComposeOnly(stringApi.uploadFileString(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleTrendsList(Map<String, Object> paramsMap, Observer<CircleTrendsListBean> observer, ContextProvider contextProvider) {
        // getDetailDynamics yields one CircleTrendsListBean, while loadCircleTrendsListByRange
        // gets a List<CircleTrends> from getCircleTrendsPage.
        RequestHelper.subscribeObjCompose(circleApi.getDetailDynamics(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomChatLog(Map<String, Object> paramsMap, Observer<List<RoomChatLog>> observer) {
        // getRoomChatLog with a JSON body through subscribeList and no ContextProvider; the reply
        // is a list of RoomChatLog.
        RequestHelper.subscribeList(circleApi.getRoomChatLog(buildJsonBody(paramsMap)), observer);
    }

    public static void loadNewUserInfoById(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        // registerByPhone with signed parameters, reply typed NewUserInfo.
        RequestHelper.subscribeObjCompose(userApi.registerByPhone(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureNotify(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.enterRoom(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadAlbumPayInfo and loadVideoAlbumPayInfo share the result type AlbumPayInfo but call
     * payAudioAlbum and payVideoAlbum.
     */
    public static void loadAlbumPayInfo(Map<String, Object> paramsMap, Observer<AlbumPayInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.payAudioAlbum(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureText(Map<String, Object> paramsMap, Observer<String> observer, ContextProvider contextProvider) {
        // A String reply through subscribeObjCompose, whereas loadStringData receives its String
        // through subscribeResponseComposeOnly.
        RequestHelper.subscribeObjCompose(lectureApi.getRoomName(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewUserInfoDetail(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        // getBindInfo with signed parameters, reply typed NewUserInfo.
        RequestHelper.subscribeObjCompose(userApi.getBindInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureCount(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.isLecturerOnMic(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeRemove(Map<String, Object> paramsMap, Observer<Object> observer) {
        // stopPullStream through subscribeObj with no ContextProvider; the Object observer carries
        // no typed result.
        RequestHelper.subscribeObj(lectureApi.stopPullStream(signParams(paramsMap)), observer);
    }

    public static void loadRoomPort(Map<String, Object> paramsMap, Observer<RoomPort> observer) {
        // getRoomServer delivers one RoomPort through subscribeObj, without a ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getRoomServer(signParams(paramsMap)), observer);
    }

    public static void loadCircleNews(Map<String, Object> paramsMap, Observer<CircleNewsBean> observer, ContextProvider contextProvider) {
        // getOldNews with a JSON body yields one CircleNewsBean.
        RequestHelper.subscribeObjCompose(circleApi.getOldNews(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadMsgBean(Map<String, Object> paramsMap, Observer<MsgBean> observer, ContextProvider contextProvider) {
        // getUnreadMsg with signed parameters yields one MsgBean.
        RequestHelper.subscribeObjCompose(lectureApi.getUnreadMsg(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumPayInfo(Map<String, Object> paramsMap, Observer<AlbumPayInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.payVideoAlbum(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoInfoListWithError(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        // getAlbumVideos with signed parameters feeds the shared List<VideoInfo> type.
        RequestHelper.subscribeListCompose(lectureApi.getAlbumVideos(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleTop(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void likeDynamic(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.shareCommentLike(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleTrendsDetail(Map<String, Object> paramsMap, Observer<CircleTrendsDetail> observer, ContextProvider contextProvider) {
        // getCircleTrendsDetail with a JSON body yields one CircleTrendsDetail.
        RequestHelper.subscribeObjCompose(circleApi.getCircleTrendsDetail(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerInfo(Map<String, Object> paramsMap, Observer<LecturerInfo> observer, ContextProvider contextProvider) {
        // getSimpleLecturerInfo yields a single LecturerInfo, the element type the lecturer list
        // loaders deliver in lists.
        RequestHelper.subscribeObjCompose(lectureApi.getSimpleLecturerInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomOpenAccount(Map<String, Object> paramsMap, Observer<RoomOpenAccount> observer, ContextProvider contextProvider) {
        // getStockRoomEntrance is signed, while loadCustomProduct sends getAdviserRoomEntrance a
        // JSON body.
        RequestHelper.subscribeObjCompose(lectureApi.getStockRoomEntrance(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerSettingByRoom(Map<String, Object> paramsMap, Observer<LecturerSettingBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerUpdateInfo(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureHomeCircle(Map<String, Object> paramsMap, Observer<LectureHomeCircleBean> observer, ContextProvider contextProvider) {
        // getLectureHomeCircle with a JSON body yields one LectureHomeCircleBean.
        RequestHelper.subscribeObjCompose(circleApi.getLectureHomeCircle(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadSimpleNewUserInfo(Map<String, Object> paramsMap, Observer<SimpleNewUserInfo> observer, ContextProvider contextProvider) {
        // getSimpleUserInfo lives on lectureApi, not userApi, and takes signed parameters.
        RequestHelper.subscribeObjCompose(lectureApi.getSimpleUserInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getAudioAlbumList(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getRecommendPayAudioAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadUserAttention(Map<String, Object> paramsMap, Observer<UserAttention> observer) {
        // getUserAttention takes a JSON body; loadUserAttentionWithError sends the same call
        // through subscribeObjCompose with a ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getUserAttention(buildJsonBody(paramsMap)), observer);
    }

    public static void loadCircleTrendsListByRange(Map<String, Object> paramsMap, Observer<List<CircleTrends>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.getCircleTrendsPage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadFlowerTakList(Map<String, Object> paramsMap, Observer<FlowerTakList> observer) {
        // getFlowerTaskList delivers one FlowerTakList through subscribeObj without a
        // ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getFlowerTaskList(signParams(paramsMap)), observer);
    }

    public static void loadPayTypeList(Map<String, Object> paramsMap, Observer<List<PayTypeList>> observer) {
        // Payment methods come from lectureApi.getPayMethods, not payApi, through subscribeList
        // without a ContextProvider.
        RequestHelper.subscribeList(lectureApi.getPayMethods(signParams(paramsMap)), observer);
    }

    public static void loadUserAttentionWithError(Map<String, Object> paramsMap, Observer<UserAttention> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getUserAttention(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeLike(Map<String, Object> paramsMap, Observer<Object> observer) {
        // shareRoom through subscribeObj with no ContextProvider; the Object observer carries no
        // typed result.
        RequestHelper.subscribeObj(lectureApi.shareRoom(signParams(paramsMap)), observer);
    }

    /**
     * paramsMap goes to payApi.getUsableCoupons as given, with neither signParams nor buildJsonBody. Every
     * key, value and null in the map reaches the service call unchanged. loadPaHuifubao does the
     * same, while loadPayType and loadPayTelnelia sign theirs.
     */
    public static void loadCouponBean(Map<String, Object> paramsMap, Observer<CouponBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeCompose(payApi.getUsableCoupons(paramsMap), observer, contextProvider);
    }

    public static void completeRoomTask(Map<String, Object> paramsMap, Observer<Object> observer) {
        // finishWatchedRoomTask with signed parameters through subscribeObj, without a
        // ContextProvider.
        RequestHelper.subscribeObj(lectureApi.finishWatchedRoomTask(signParams(paramsMap)), observer);
    }

    public static void loadLecturerInfoListByPlan(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getSellWellLecturers(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.exitAndInBlack(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoInfoListByTime(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        // getSimilarVideos feeds the shared List<VideoInfo> type with signed parameters.
        RequestHelper.subscribeListCompose(lectureApi.getSimilarVideos(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioInfoListByCategory(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getPopularAudios(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadDataResult(Map<String, Object> paramsMap, Observer<DataResultBean> observer, ContextProvider contextProvider) {
        // cancelLecturerAttention sends a JSON body and expects a DataResultBean rather than an
        // Object observer.
        RequestHelper.subscribeObjCompose(lectureApi.cancelLecturerAttention(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansList(Map<String, Object> paramsMap, Observer<CircleFansListBean> observer, ContextProvider contextProvider) {
        // getFansList yields CircleFansListBean, and loadCircleFansPageBean gets
        // CircleFansPageBean from getFansUserPage; both send JSON bodies.
        RequestHelper.subscribeObjCompose(circleApi.getFansList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadReceivedGiftList(Map<String, Object> paramsMap, Observer<List<UserGift>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(userApi.getBindGifts(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoInfoListByTopic(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        // getPopularVideos with signed parameters feeds the shared List<VideoInfo> type.
        RequestHelper.subscribeListCompose(lectureApi.getPopularVideos(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioInfoListByTopic(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getUserCollectedAudios(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansPageBean(Map<String, Object> paramsMap, Observer<CircleFansPageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.getFansUserPage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadUserCoinInfo uses a plain subscribeObjCompose. loadCoinBean uses the retry variant, so
     * the two coin requests are subscribed differently.
     */
    public static void loadUserCoinInfo(Map<String, Object> paramsMap, Observer<UserCoinInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getUserInfoAndFortune(signParams(paramsMap)), observer, contextProvider);
    }

    public static void collectAudio(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // collectAudio is signed and sent through subscribeObjCompose, matching collectVideo in
        // requestHomeTag.
        RequestHelper.subscribeObjCompose(lectureApi.collectAudio(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestRoomAction(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.enterRoom(signParams(paramsMap)), observer);
    }

    public static void loadFavState(Map<String, Object> paramsMap, Observer<FavState> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getRoomFavState(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByLecturer(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getMoreHotRoomVideoAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadPriceList(Map<String, Object> paramsMap, Observer<PriceListBean> observer) {
        // getProductPrices through subscribeObj without a ContextProvider, delivering one
        // PriceListBean.
        RequestHelper.subscribeObj(lectureApi.getProductPrices(signParams(paramsMap)), observer);
    }

    public static void requestLectureVisit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.enterRoom(signParams(paramsMap)), observer);
    }

    public static void loadMyLiveRoom(Map<String, Object> paramsMap, Observer<MyLiveRoom> observer, ContextProvider contextProvider) {
        // getFavoriteRooms yields a MyLiveRoom object through subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getFavoriteRooms(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAlbumOrderListByUser(Map<String, Object> paramsMap, Observer<List<AlbumOrderBean>> observer, ContextProvider contextProvider) {
        // getUserVideoOrders feeds List<AlbumOrderBean>, the same type loadAlbumOrderList receives
        // from getUserAudioOrders.
        RequestHelper.subscribeListCompose(lectureApi.getUserVideoOrders(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomShareUrl(Map<String, Object> paramsMap, Observer<RoomShareUrl> observer, ContextProvider contextProvider) {
        // shareApi is called from this method alone; saveShareUrl takes a JSON body and replies
        // through subscribeResponseComposeOnly.
        RequestHelper.subscribeResponseComposeOnly(shareApi.saveShareUrl(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeSubmit(Map<String, Object> paramsMap, Observer<Object> observer) {
        // getRecordedBroadcastInfo through subscribeObj without a ContextProvider; the reply is
        // untyped Object.
        RequestHelper.subscribeObj(lectureApi.getRecordedBroadcastInfo(signParams(paramsMap)), observer);
    }

    public static void requestHomeSend(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        // subscribeVideo is signed; requestHomeAction sends cancelVideoSubscription with the same
        // encoding and variant.
        RequestHelper.subscribeObjCompose(lectureApi.subscribeVideo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAuth(Map<String, Object> paramsMap, Observer<VideoAuth> observer) {
        // getVideoPlayAuth delivers one VideoAuth through subscribeObj without a ContextProvider.
        RequestHelper.subscribeObj(lectureApi.getVideoPlayAuth(signParams(paramsMap)), observer);
    }

    public static void requestHomeSubscribe(Map<String, Object> paramsMap, Observer<Object> observer) {
        // reportVideoPlayCount takes a JSON body and no ContextProvider; requestObjectByUser sends
        // pushVideoCount with one.
        RequestHelper.subscribeObj(lectureApi.reportVideoPlayCount(buildJsonBody(paramsMap)), observer);
    }

    /**
     * The ids array goes straight to checkLecturersAttention without an encoding step. The result maps each
     * Long id to an Integer, and Map.get returns null for an id absent from the reply, so check
     * for null before unboxing.
     */
    public static void loadFollowStates(Long[] ids, Observer<Map<Long, Integer>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.checkLecturersAttention(ids), observer, contextProvider);
    }

    public static void loadIntegerResult(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        // getLoginOutStatus with signed parameters delivers a boxed Integer through
        // subscribeObjCompose.
        RequestHelper.subscribeObjCompose(lectureApi.getLoginOutStatus(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoIndex(Map<String, Object> paramsMap, Observer<VideoIndex> observer, ContextProvider contextProvider) {
        // getVideoDetail yields one VideoIndex; loadVideoAlbumIndex uses getVideoAlbumDetail for
        // albums.
        RequestHelper.subscribeObjCompose(lectureApi.getVideoDetail(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Like loadCouponBean, the map goes to payApi unencoded. loadPayTelnelia next to it signs its map
     * first.
     */
    public static void loadPaHuifubao(Map<String, Object> paramsMap, Observer<PaYHuifubaoBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeCompose(payApi.createHuifubaoOrder(paramsMap), observer, contextProvider);
    }

    public static void loadAudioAlbumListByLive(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        // getHotAudioAlbums with signed parameters feeds the shared List<AudioAlbum> type.
        RequestHelper.subscribeListCompose(lectureApi.getHotAudioAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserBind(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.sendBindCode(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByTopic(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        // getUserSubscribedVideoAlbums feeds List<VideoAlbum>; the audio counterpart is
        // getUserSubscribedAudioAlbums.
        RequestHelper.subscribeListCompose(lectureApi.getUserSubscribedVideoAlbums(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Signed, unlike the getUsableCoupons and createHuifubaoOrder calls on the same payApi service.
     */
    public static void loadPayTelnelia(Map<String, Object> paramsMap, Observer<PayTelneliaBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeCompose(payApi.createTelneliaOrder(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The count 3 and the ContextProvider pass to subscribeObjRetryCompose as given. This is the
     * only Compose call here that takes a count.
     */
    public static void loadCoinBean(Map<String, Object> paramsMap, Observer<CoinBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjRetryCompose(lectureApi.getUserFortune(signParams(paramsMap)), observer, 3, contextProvider);
    }

    /** Base64-encoded PKCS#8 private key. */
    @NonNull
    public static String getAppKey() {
        // Returns the static final field; the @NonNull promise holds because the field is a
        // constant assigned at its declaration and never reassigned.
        return appKey;
    }

    public static void getInvestmentReportDetail(Map<String, Object> paramsMap, Observer<InvestmentReportDetailBean> observer, ContextProvider contextProvider) {
        // The four loaders from here to the end are the only callers of subscribeResponseCompose,
        // and each passes paramsMap to giftApi or mentorApi unchanged, with no signing or JSON
        // step.
        RequestHelper.subscribeResponseCompose(giftApi.getInvestmentReportDetail(paramsMap), observer, contextProvider);
    }

    public static void getInvestmentAgreement(Map<String, Object> paramsMap, Observer<InvestmentReportAgreelBean> observer, ContextProvider contextProvider) {
        // Same shape as getInvestmentReportDetail: the unencoded map goes to
        // giftApi.getInvestmentAgreement through subscribeResponseCompose.
        RequestHelper.subscribeResponseCompose(giftApi.getInvestmentAgreement(paramsMap), observer, contextProvider);
    }

    public static void getGraphicVipView(Map<String, Object> paramsMap, Observer<GraphicVipViewBean> observer, ContextProvider contextProvider) {
        // mentorApi is called only by this method and getGraphicVipDetail, both with the map as
        // given.
        RequestHelper.subscribeResponseCompose(mentorApi.getGraphicVipView(paramsMap), observer, contextProvider);
    }

    public static void getGraphicVipDetail(Map<String, Object> paramsMap, Observer<GraphicVipDetailBean> observer, ContextProvider contextProvider) {
        // getGraphicVipDetail receives paramsMap unchanged, so any key or null value in it reaches
        // the service call as the caller built it.
        RequestHelper.subscribeResponseCompose(mentorApi.getGraphicVipDetail(paramsMap), observer, contextProvider);
    }
}
