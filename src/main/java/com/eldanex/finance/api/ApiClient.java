package com.eldanex.finance.api;

import androidx.annotation.NonNull;

import io.reactivex.Observer;

import com.eldanex.finance.bean.AdConfigList;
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
 * Static facade over the request services, with no state of its own. Each method does the same
 * three things: it encodes paramsMap (with signParams, buildJsonBody or buildJsonBodyWithKey),
 * calls one service method, and hands the result and the observer to one RequestHelper subscribe
 * variant. Nothing is returned, so results and errors reach the caller only through the observer.
 * The service fields (lectureApi, circleApi, userApi, chatApi, payApi, loginApi, orderApi,
 * giftApi, stringApi, shareApi) and the encoders are inherited from RequestHelper.
 */
public class ApiClient extends RequestHelper {
    /**
     * Private static final, so it cannot be reassigned and leaves this class only through
     * getAppKey.
     */
    private static final String appKey = "YOUR_PRIVATE_KEY";

    /**
     * Uses buildJsonBody, although most lectureApi calls here use signParams. The encoding is
     * fixed per endpoint, so when editing a method, keep the encoding that method already uses
     * rather than copying a neighbour's. loadLecturerSettingByRoom uses the same JSON body
     * encoding.
     */
    public static void loadLecturerSetting(Map<String, Object> paramsMap, Observer<LecturerSettingBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerSettings(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * List-typed observers always pair with a list variant (subscribeListCompose or
     * subscribeList), and single-object observers with an Obj, Response, Simple or Count variant.
     * Keep that pairing when changing a result type.
     */
    public static void loadVideoInfoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoInfoList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * subscribeSimple is used here only for payApi and loginApi calls. loadPayType follows that
     * pattern and signs its parameters.
     */
    public static void loadPayType(Map<String, Object> paramsMap, Observer<PayTypeBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeSimple(payApi.payTypes(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadNewUserInfo, loadNewUserInfoById and loadNewUserInfoDetail all yield NewUserInfo but
     * call three different userApi endpoints (userInfo, userInfoById, userInfoDetail). Pick the
     * method by endpoint, not by result type.
     */
    public static void loadNewUserInfo(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomLectureCircle(Map<String, Object> paramsMap, Observer<RoomLectureCircle> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.roomLectureCircleInfo(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumList(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoAlbumList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Takes no ContextProvider and goes through subscribeObj. Methods of this shape cannot move to
     * a Compose variant without adding that parameter to the signature and to every caller.
     */
    public static void loadRecodingState(Map<String, Object> paramsMap, Observer<RecodingState> observer) {
        RequestHelper.subscribeObj(lectureApi.getRecodingState(signParams(paramsMap)), observer);
    }

    public static void loadClassVideo(Map<String, Object> paramsMap, Observer<ClassVideoBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureVideo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAddGroup(Map<String, Object> paramsMap, Observer<AddGroup> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.getAddGroupApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadJoinBean and loadJoinBeanWithError send the same circleApi.joinTagApp request with the
     * same JSON body. They differ only in the subscribe variant and in taking a ContextProvider,
     * so keep both in step if the encoding changes.
     */
    public static void loadJoinBean(Map<String, Object> paramsMap, Observer<JoinBean> observer) {
        RequestHelper.subscribeObj(circleApi.joinTagApp(buildJsonBody(paramsMap)), observer);
    }

    /**
     * findAdList is signed, while most chatApi calls here send a JSON body. Every chatApi call in
     * this class goes through a Response variant, never an Obj or List one.
     */
    public static void loadAdvertisement(Map<String, Object> paramsMap, Observer<AdvertisementBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.findAdList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The observer is typed Object, so it gets whatever the subscribe variant delivers with no
     * static type. Receivers must check the runtime type before casting.
     */
    public static void requestChatObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatAction(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * Object-typed like requestChatObject, but through lectureApi and subscribeObjCompose instead
     * of a Response variant. The two kinds of untyped result are not produced by the same helper.
     */
    public static void requestHomeObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeObject(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumIndex(Map<String, Object> paramsMap, Observer<AudioAlbumIndex> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getAudioAlbumIndexApp(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request and encoding as loadJoinBean. This form goes through subscribeObjCompose with a
     * ContextProvider.
     */
    public static void loadJoinBeanWithError(Map<String, Object> paramsMap, Observer<JoinBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.joinTagApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCircleChatList and loadCircleChatListForLive both yield CircleChatListBean lists, from
     * circleChatListApp and circleChatListForLive respectively.
     */
    public static void loadCircleChatList(Map<String, Object> paramsMap, Observer<List<CircleChatListBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.circleChatListApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * Untyped result and no ContextProvider. The caller inspects the Object itself.
     */
    public static void requestUserStatus(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(userApi.userStatus(signParams(paramsMap)), observer);
    }

    public static void loadLecturerTrendList(Map<String, Object> paramsMap, Observer<List<LecturerTrend>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.lecturerTrendList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * One of the few list loaders without a ContextProvider, so it uses subscribeList rather than
     * subscribeListCompose.
     */
    public static void loadSentFlowerList(Map<String, Object> paramsMap, Observer<List<SentFlower>> observer) {
        RequestHelper.subscribeList(lectureApi.getFlowerList(signParams(paramsMap)), observer);
    }

    public static void requestCircleCount(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleCountPlus(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(userApi.queryUserObject(signParams(paramsMap)), observer);
    }

    /**
     * The only call here that encodes with ApiSigner.alternateSignKey; every other JSON body uses
     * plain buildJsonBody. sendGiftLookup reaches the same giftApi service without this key, so
     * the two gift requests are encoded differently.
     */
    public static void sendGiftObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeResponse(giftApi.sendGift(buildJsonBodyWithKey(paramsMap,
                ApiSigner.alternateSignKey)), observer);
    }

    /**
     * loadUserFlower and loadUserFlowerWithError send the same getSentFlowerById request with
     * signed parameters. Only the subscribe variant and the ContextProvider differ.
     */
    public static void loadUserFlower(Map<String, Object> paramsMap, Observer<UserFlower> observer) {
        RequestHelper.subscribeObj(lectureApi.getSentFlowerById(signParams(paramsMap)), observer);
    }

    public static void loadLecturerInfoList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.lecturerInfoList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same giftApi service as sendGiftObject, but with plain buildJsonBody instead of the
     * alternate key.
     */
    public static void sendGiftLookup(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeResponse(giftApi.giftLookup(buildJsonBody(paramsMap)), observer);
    }

    public static void loadAudioInfoList(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioSpecialList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request as loadUserFlower. This form goes through subscribeObjCompose with a
     * ContextProvider.
     */
    public static void loadUserFlowerWithError(Map<String, Object> paramsMap, Observer<UserFlower> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getSentFlowerById(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumList(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioAlbumListApp(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Untyped result through subscribeResponse with no ContextProvider, like requestChatDelete.
     */
    public static void requestNetworkObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeResponse(chatApi.networkAction(buildJsonBody(paramsMap)), observer);
    }

    public static void loadClassAudio(Map<String, Object> paramsMap, Observer<ClassAudioBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureAudio(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumIndex(Map<String, Object> paramsMap, Observer<VideoAlbumIndex> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.videoAlbumIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAppHomeFinance(Map<String, Object> paramsMap, Observer<AppHomeFinance> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.tagAlbumList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The count 100 passes to subscribeObjWithCount as given. loadCoinBean passes its own count of
     * 3 to subscribeComposeWithCount, so the two values are independent and changing one leaves
     * the other alone. The observer here is typed with the generic Result rather than a dedicated
     * bean.
     */
    public static void requestOrderCheck(Map<String, Object> paramsMap, Observer<Result> observer) {
        RequestHelper.subscribeObjWithCount(orderApi.orderCheck(signParams(paramsMap)), observer, 100);
    }

    public static void loadAudioIndex(Map<String, Object> paramsMap, Observer<AudioIndex> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.audioIndex(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same VideoInfo list type as loadVideoInfoList, loadVideoInfoListByTag and the recommend, hot
     * and latest loaders. Each calls a different lectureApi endpoint.
     */
    public static void loadVideoInfoListByRoom(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoListByRoom(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadAppHomeStock and loadAppHomeStockByAlbum both yield AppHomeStock, from albumVideo and
     * albumStock respectively.
     */
    public static void loadAppHomeStock(Map<String, Object> paramsMap, Observer<AppHomeStock> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.albumVideo(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * lectureCircleAction is one of the lectureApi calls that sends a JSON body instead of signed
     * parameters.
     */
    public static void requestCircleAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureCircleAction(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userAction(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNetGift(Map<String, Object> paramsMap, Observer<NetGiftBean> observer) {
        RequestHelper.subscribeObj(lectureApi.netGiftApp(signParams(paramsMap)), observer);
    }

    public static void loadHomeSearch(Map<String, Object> paramsMap, Observer<HomeSearchBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeIndexSearch(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCustomProduct(Map<String, Object> paramsMap, Observer<CustomProduct> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.customProduct(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeAction(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeAction(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAlbumOrderList(Map<String, Object> paramsMap, Observer<List<AlbumOrderBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.albumOrderList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAppHomeRecommend(Map<String, Object> paramsMap, Observer<AppHomeRecommend> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.recommendAppList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeTag(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeTag(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestHomeLookup(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeLookup(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Calls audioByRoomList. The method name and the endpoint name differ, so trace requests by
     * the endpoint.
     */
    public static void loadAudioInfoListByPlan(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioByRoomList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAppHomeStockByAlbum(Map<String, Object> paramsMap, Observer<AppHomeStock> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.albumStock(signParams(paramsMap)), observer, contextProvider);
    }

    public static void getRoomSpec(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.roomSpec(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The ids list goes straight to adConfigList with no signParams or buildJsonBody step.
     * loadSplash, loadJinNiuBean and loadHomeRecommend take ids the same way.
     */
    public static void loadAdConfigList(List<String> ids, Observer<AdConfigList> observer) {
        RequestHelper.subscribeObj(lectureApi.adConfigList(ids), observer);
    }

    public static void loadUserGiftList(Map<String, Object> paramsMap, Observer<List<UserGift>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(userApi.getUserGiftList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadLecturerHome and loadLecturerHomeByRoom both yield LecturerHome, from lecturerIndex and
     * lecturerIndexByRoom.
     */
    public static void loadLecturerHome(Map<String, Object> paramsMap, Observer<LecturerHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleSearchList(Map<String, Object> paramsMap, Observer<List<CircleSearchBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.searchLectureList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same id-list shape as loadAdConfigList, but a different endpoint (adConfig) and result type
     * (SplashBean).
     */
    public static void loadSplash(List<String> ids, Observer<SplashBean> observer) {
        RequestHelper.subscribeObj(lectureApi.adConfig(ids), observer);
    }

    /**
     * loadCircleChatListOnline and loadCircleChatListOnlineWithError send the same onlineChat
     * request with a JSON body. This form uses subscribeList and takes no ContextProvider.
     */
    public static void loadCircleChatListOnline(Map<String, Object> paramsMap, Observer<List<CircleChatBean>> observer) {
        RequestHelper.subscribeList(circleApi.onlineChat(buildJsonBody(paramsMap)), observer);
    }

    public static void loadLecturerHomeByRoom(Map<String, Object> paramsMap, Observer<LecturerHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerIndexByRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansSearchList(Map<String, Object> paramsMap, Observer<List<CircleFansSearchBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.searchUserListApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureApply(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureApply(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request as loadCircleChatListOnline. This form goes through subscribeListCompose with a
     * ContextProvider.
     */
    public static void loadCircleChatListOnlineWithError(Map<String, Object> paramsMap, Observer<List<CircleChatBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.onlineChat(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * The only id-list method that takes a ContextProvider and goes through a Compose variant.
     */
    public static void loadHomeRecommend(List<String> ids, Observer<HomeRecommendBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.homeIndexRecommend(ids), observer, contextProvider);
    }

    public static void loadLecturersList(Map<String, Object> paramsMap, Observer<List<LecturersBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getLecturersList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadAlbumPayStatus and loadVideoAlbumPayStatus share the result type AlbumPayStatusBean but
     * call albumPayStatus and videoAlbumPayStatus.
     */
    public static void loadAlbumPayStatus(Map<String, Object> paramsMap, Observer<AlbumPayStatusBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.albumPayStatus(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same CircleFansSearchBean list type as loadCircleFansSearchList, but from usersIndex.
     */
    public static void loadCircleUsersIndex(Map<String, Object> paramsMap, Observer<List<CircleFansSearchBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.usersIndex(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * The observer receives a boxed Integer. Unboxing it straight into an int throws
     * NullPointerException if the delivered value is null. The same applies to loadLectureCount
     * and loadUserCount.
     */
    public static void loadAlbumIdInteger(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.albumIdInteger(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The result type is the nested HomeSearchBean.RoomsResult, not HomeSearchBean itself.
     */
    public static void loadRoomsResult(Map<String, Object> paramsMap, Observer<HomeSearchBean.RoomsResult> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.roomsResults(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCheckUserInfo and loadCheckUserInfoWithError send the same signed checkUserInfo request.
     * This form uses subscribeObj without a ContextProvider.
     */
    public static void loadCheckUserInfo(Map<String, Object> paramsMap, Observer<CheckUserInfo> observer) {
        RequestHelper.subscribeObj(userApi.checkUserInfo(signParams(paramsMap)), observer);
    }

    public static void loadFollowCircleSecondNodeList(Map<String, Object> paramsMap, Observer<List<CircleSecondNodeEntry>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.followingListApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleJoin(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleJoin(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadFlowerRankList(Map<String, Object> paramsMap, Observer<List<FlowerRankList>> observer) {
        RequestHelper.subscribeList(lectureApi.getFlowerRankList(signParams(paramsMap)), observer);
    }

    /**
     * Same request as loadCheckUserInfo, through subscribeObjCompose with a ContextProvider.
     */
    public static void loadCheckUserInfoWithError(Map<String, Object> paramsMap, Observer<CheckUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.checkUserInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleChatListForLive(Map<String, Object> paramsMap, Observer<List<CircleChatListBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.circleChatListForLive(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerInfoListByTag(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.lecturerListByTag(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadCircleBeanList, loadMyCircleList and loadHotCircleList all yield CircleBean lists, from
     * circleSearchListApp, myCircleList and hotCircleList.
     */
    public static void loadCircleBeanList(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.circleSearchListApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCheckVersion(Map<String, Object> paramsMap, Observer<CheckVersionBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.checkVersionApp(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByOwner(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoAlbumListByOwner(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestChatStatus(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatStatus(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByTag(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoByTag(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumPayStatus(Map<String, Object> paramsMap, Observer<AlbumPayStatusBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.videoAlbumPayStatus(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerAudioAlbum(Map<String, Object> paramsMap, Observer<LecturerAudioAlbum> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerAudioAlbumApp(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadFollowedLecturerList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.followedLecturerList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserFlagObject(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(userApi.flagUserObject(signParams(paramsMap)), observer);
    }

    public static void loadMyCircleList(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.myCircleList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadLecturerVideoHome and loadLecturerVideoHomeByRoom both yield LecturerVideoHome, from
     * lecturerVideoHome and lecturerVideoHomeByRoom.
     */
    public static void loadLecturerVideoHome(Map<String, Object> paramsMap, Observer<LecturerVideoHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerVideoHome(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Sends a JSON body, while the three NewChatWithOthers loaders sign their parameters. Keep
     * each encoding with its own endpoint.
     */
    public static void loadChatWithOthers(Map<String, Object> paramsMap, Observer<ChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatWithOthers(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleLeave(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleOut(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadHotCircleList(Map<String, Object> paramsMap, Observer<List<CircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.hotCircleList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerHomeBean(Map<String, Object> paramsMap, Observer<LecturerHomeBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getLecturerInfoApp(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadNewChatWithOthers, loadNewChatWithOthersByHost and loadNewChatWithOthersAlt all sign
     * their parameters and yield NewChatWithOthersBean. They differ only in the chatApi endpoint.
     */
    public static void loadNewChatWithOthers(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatWithOthersByRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadChatResult(Map<String, Object> paramsMap, Observer<ChatResult> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.sendMessage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCirclesFragment(Map<String, Object> paramsMap, Observer<CirclesFragmentBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circles(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerVideoHomeByRoom(Map<String, Object> paramsMap, Observer<LecturerVideoHome> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerVideoHomeByRoom(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadChatMessageByRange and loadChatMessage both deliver the nested
     * ChatWithOthersBean.MessageBean, from chatMessageByRange and chatMessage.
     */
    public static void loadChatMessageByRange(Map<String, Object> paramsMap, Observer<ChatWithOthersBean.MessageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatMessageByRange(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * Untyped result through subscribeResponse with no ContextProvider. The observer sees only
     * what that variant delivers.
     */
    public static void requestChatDelete(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeResponse(chatApi.chatDelete(buildJsonBody(paramsMap)), observer);
    }

    public static void loadCircleDetail(Map<String, Object> paramsMap, Observer<CircleDetailBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.tagOneApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureVideo(Map<String, Object> paramsMap, Observer<LectureVideoBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureVideoDetail(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLiveRoomListByEvent(Map<String, Object> paramsMap, Observer<List<LiveRoom>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.liveRoomListByEvent(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewChatWithOthersByHost(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatWithOthersByHost(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * requestCircleFollow and requestCircleFollowWithError send the same tagAction JSON body. This
     * form uses subscribeObj without a ContextProvider.
     */
    public static void requestCircleFollow(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.tagAction(buildJsonBody(paramsMap)), observer);
    }

    public static void loadLiveBeanList(Map<String, Object> paramsMap, Observer<List<LiveBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.getLatestLiveRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLiveRoomList(Map<String, Object> paramsMap, Observer<List<LiveRoom>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.liveRoomList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewChatWithOthersAlt(Map<String, Object> paramsMap, Observer<NewChatWithOthersBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatWithOthersAlt(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request as requestCircleFollow, through subscribeObjCompose with a ContextProvider.
     */
    public static void requestCircleFollowWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.tagAction(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserExit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(userApi.userExit(signParams(paramsMap)), observer);
    }

    public static void loadClassLive(Map<String, Object> paramsMap, Observer<ClassLiveBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadChatMessage(Map<String, Object> paramsMap, Observer<ChatWithOthersBean.MessageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.chatMessage(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleRemove(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleRemove(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumListByLecturer(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioAlbumListByLecturer(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomLecturerIndex(Map<String, Object> paramsMap, Observer<RoomLecturerIndex> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getRoomLecturersIndex(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserUpdate(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.updateUser(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureSubmit(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureSubmit(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByAudio(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoByAudio(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleManagerPage(Map<String, Object> paramsMap, Observer<CircleManagerPageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleEditIndexApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * requestCircleEdit and requestCircleEditWithError send the same updateCircle JSON body. This
     * form uses subscribeObj without a ContextProvider.
     */
    public static void requestCircleEdit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.updateCircle(buildJsonBody(paramsMap)), observer);
    }

    public static void requestLectureCheck(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureCheck(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleChatResult(Map<String, Object> paramsMap, Observer<ChatResult> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleChatResult(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestUserSetting(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userSetting(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Same request as requestCircleEdit, through subscribeObjCompose with a ContextProvider.
     */
    public static void requestCircleEditWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.updateCircle(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleDelete(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleDelete(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioPlayDate(Map<String, Object> paramsMap, Observer<AudioPlayDate> observer) {
        RequestHelper.subscribeObj(lectureApi.audioPlayDate(signParams(paramsMap)), observer);
    }

    public static void requestUserReport(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userReport(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Login goes through subscribeSimple with signed parameters, the same pairing as loadPayType
     * and loadPayTelnelia.
     */
    public static void loadLoginBean(Map<String, Object> paramsMap, Observer<LoginBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeSimple(loginApi.loginIn(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleCreate(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleCreate(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadRecommendLecturerList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.recommendLecturerList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRecommendAudioAlbumList(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.recommendAudioAlbumList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadJinNiuBean(List<String> ids, Observer<JinNiuBean> observer) {
        RequestHelper.subscribeObj(lectureApi.jinNiu(ids), observer);
    }

    public static void requestLectureReport(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureReport(signParams(paramsMap)), observer);
    }

    public static void loadNeiCanBean(Map<String, Object> paramsMap, Observer<NeiCanBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.neiCan(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureRecord(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureRecord(signParams(paramsMap)), observer);
    }

    /**
     * Unlike the other WithError pairs, this one calls userApi.queryUserDetail, not
     * queryUserObject as requestUserObject does. The two are separate requests, not two
     * subscriptions to one.
     */
    public static void requestUserObjectWithError(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.queryUserDetail(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadUnRegisterState(Map<String, Object> paramsMap, Observer<UnRegisterState> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.unRegisterState(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNeiCanDetail(Map<String, Object> paramsMap, Observer<NeiCanBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.neiCanDetail(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureUpdate(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureUpdate(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleRead(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.circleRead(buildJsonBody(paramsMap)), observer);
    }

    /**
     * lecturerVideoList sends a JSON body, while every other VideoInfo list loader here signs its
     * parameters.
     */
    public static void loadLecturerVideoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.lecturerVideoList(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadMessagesBean(Map<String, Object> paramsMap, Observer<MessagesBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.messages(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureSync(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureSync(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleClear(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(circleApi.circleClear(buildJsonBody(paramsMap)), observer);
    }

    public static void loadRecommendVideoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.recommendVideoList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * myJoinCircles is the one circleApi call here with signed parameters instead of a JSON body.
     */
    public static void loadMyJoinCircleList(Map<String, Object> paramsMap, Observer<List<MyJoinCircleBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.myJoinCircles(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadSystemInitBean(Map<String, Object> paramsMap, Observer<SystemInitBean> observer) {
        RequestHelper.subscribeObj(userApi.systemInit(signParams(paramsMap)), observer);
    }

    public static void loadCommentList(Map<String, Object> paramsMap, Observer<CircleCommentList> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.postApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomEventConfig(Map<String, Object> paramsMap, Observer<RoomEventConfig> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.roomEventConfig(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNotificationCenter(Map<String, Object> paramsMap, Observer<NotificationCenterBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(chatApi.notificationCenter(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * The observer gets a String through a Response variant. loadLectureText also yields a String,
     * but through lectureApi and subscribeObjCompose.
     */
    public static void loadStringData(Map<String, Object> paramsMap, Observer<String> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(stringApi.stringData(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleTrendsList(Map<String, Object> paramsMap, Observer<CircleTrendsListBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circlePostListApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomChatLog(Map<String, Object> paramsMap, Observer<List<RoomChatLog>> observer) {
        RequestHelper.subscribeList(circleApi.roomChatLog(buildJsonBody(paramsMap)), observer);
    }

    public static void loadNewUserInfoById(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userInfoById(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureNotify(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureNotify(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadAlbumPayInfo and loadVideoAlbumPayInfo share the result type AlbumPayInfo but call
     * albumPayInfo and videoAlbumPayInfo.
     */
    public static void loadAlbumPayInfo(Map<String, Object> paramsMap, Observer<AlbumPayInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.albumPayInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureText(Map<String, Object> paramsMap, Observer<String> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureText(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadNewUserInfoDetail(Map<String, Object> paramsMap, Observer<NewUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userInfoDetail(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureCount(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureCount(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureMark(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureMark(signParams(paramsMap)), observer);
    }

    public static void loadRoomPort(Map<String, Object> paramsMap, Observer<RoomPort> observer) {
        RequestHelper.subscribeObj(lectureApi.roomPort(signParams(paramsMap)), observer);
    }

    public static void loadCircleNews(Map<String, Object> paramsMap, Observer<CircleNewsBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleNews(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadMsgBean(Map<String, Object> paramsMap, Observer<MsgBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.msgList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumPayInfo(Map<String, Object> paramsMap, Observer<AlbumPayInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.videoAlbumPayInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadHotVideoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.hotVideoList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleTop(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleTop(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestCirclePraise(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circlePraise(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleTrendsDetail(Map<String, Object> paramsMap, Observer<CircleTrendsDetail> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circlePostApp(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerInfo(Map<String, Object> paramsMap, Observer<LecturerInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadRoomOpenAccount(Map<String, Object> paramsMap, Observer<RoomOpenAccount> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.roomOpenAccount(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLecturerSettingByRoom(Map<String, Object> paramsMap, Observer<LecturerSettingBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lecturerSettingsByRoom(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLectureHomeCircle(Map<String, Object> paramsMap, Observer<LectureHomeCircleBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.lectureHomeCircle(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadSimpleNewUserInfo(Map<String, Object> paramsMap, Observer<SimpleNewUserInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.simpleUserInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioAlbumListByTag(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioAlbumListByTag(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * loadUserAttention and loadUserAttentionWithError send the same getUserAttention JSON body.
     * This form uses subscribeObj without a ContextProvider.
     */
    public static void loadUserAttention(Map<String, Object> paramsMap, Observer<UserAttention> observer) {
        RequestHelper.subscribeObj(lectureApi.getUserAttention(buildJsonBody(paramsMap)), observer);
    }

    public static void loadCircleTrends(Map<String, Object> paramsMap, Observer<List<CircleTrends>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(circleApi.circleTrends(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadFlowerTakList(Map<String, Object> paramsMap, Observer<FlowerTakList> observer) {
        RequestHelper.subscribeObj(lectureApi.flowerTakList(signParams(paramsMap)), observer);
    }

    public static void loadPayTypeList(Map<String, Object> paramsMap, Observer<List<PayTypeList>> observer) {
        RequestHelper.subscribeList(lectureApi.payTypeList(signParams(paramsMap)), observer);
    }

    /**
     * Same request as loadUserAttention, through subscribeObjCompose with a ContextProvider.
     */
    public static void loadUserAttentionWithError(Map<String, Object> paramsMap, Observer<UserAttention> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getUserAttention(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureLike(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureLike(signParams(paramsMap)), observer);
    }

    /**
     * paramsMap goes to payApi.coupon as given, with neither signParams nor buildJsonBody. Every
     * key, value and null in the map reaches the service call unchanged. loadHuifubaoPay does the
     * same, while loadPayType and loadPayTelnelia sign theirs.
     */
    public static void loadCouponBean(Map<String, Object> paramsMap, Observer<CouponBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeSimple(payApi.coupon(paramsMap), observer, contextProvider);
    }

    public static void requestLectureEvent(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureEvent(buildJsonBody(paramsMap)), observer);
    }

    public static void loadSearchLecturerList(Map<String, Object> paramsMap, Observer<List<LecturerInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.searchLecturerList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestCircleObject(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleObject(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadLatestVideoList(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.latestVideoList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadHotAudioList(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.hotAudioList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadDataResult(Map<String, Object> paramsMap, Observer<DataResultBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.dataResult(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansListBean(Map<String, Object> paramsMap, Observer<CircleFansListBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.getCircleFans(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void loadReceivedGiftList(Map<String, Object> paramsMap, Observer<List<UserGift>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(userApi.receivedGiftList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoInfoListByTag(Map<String, Object> paramsMap, Observer<List<VideoInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoListByTag(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAudioInfoListByTag(Map<String, Object> paramsMap, Observer<List<AudioInfo>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.audioListByTag(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadCircleFansPageBean(Map<String, Object> paramsMap, Observer<CircleFansPageBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(circleApi.circleFans(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    /**
     * loadUserCoinInfo uses a plain subscribeObjCompose. loadCoinBean uses the count variant, so
     * the two coin requests are subscribed differently.
     */
    public static void loadUserCoinInfo(Map<String, Object> paramsMap, Observer<UserCoinInfo> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getUserCoinInfo(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureSave(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureSave(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureView(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureView(signParams(paramsMap)), observer);
    }

    public static void loadFavState(Map<String, Object> paramsMap, Observer<FavState> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.getFavRoomState(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAlbumListByLecturer(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.videoAlbumListByLecturer(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadPriceList(Map<String, Object> paramsMap, Observer<PriceListBean> observer) {
        RequestHelper.subscribeObj(lectureApi.priceList(signParams(paramsMap)), observer);
    }

    public static void requestLectureVisit(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureVisit(signParams(paramsMap)), observer);
    }

    public static void loadMyLiveRoom(Map<String, Object> paramsMap, Observer<MyLiveRoom> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.myLiveRoom(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadAlbumOrderHistory(Map<String, Object> paramsMap, Observer<List<AlbumOrderBean>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.albumOrderHistory(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The only shareApi call. It sends a JSON body through subscribeResponseComposeOnly.
     */
    public static void loadRoomShareUrl(Map<String, Object> paramsMap, Observer<RoomShareUrl> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeResponseComposeOnly(shareApi.roomShareUrl(buildJsonBody(paramsMap)), observer, contextProvider);
    }

    public static void requestLectureTrack(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lectureTrack(signParams(paramsMap)), observer);
    }

    public static void requestLectureConfirm(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.lectureConfirm(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoAuth(Map<String, Object> paramsMap, Observer<VideoAuth> observer) {
        RequestHelper.subscribeObj(lectureApi.getVideoAuth(signParams(paramsMap)), observer);
    }

    public static void requestLecturePost(Map<String, Object> paramsMap, Observer<Object> observer) {
        RequestHelper.subscribeObj(lectureApi.lecturePost(buildJsonBody(paramsMap)), observer);
    }

    /**
     * The ids array goes straight to followStates without an encoding step. The result maps each
     * Long id to an Integer, and Map.get returns null for an id absent from the reply, so check
     * for null before unboxing.
     */
    public static void loadFollowStates(Long[] ids, Observer<Map<Long, Integer>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.followStates(ids), observer, contextProvider);
    }

    public static void loadUserCount(Map<String, Object> paramsMap, Observer<Integer> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userCount(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadVideoIndex(Map<String, Object> paramsMap, Observer<VideoIndex> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(lectureApi.videoIndex(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Like loadCouponBean, the map goes to payApi unencoded. loadPayTelnelia next to it signs its map
     * first.
     */
    public static void loadHuifubaoPay(Map<String, Object> paramsMap, Observer<PaYHuifubaoBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeSimple(payApi.huifubao(paramsMap), observer, contextProvider);
    }

    public static void loadLatestAudioAlbumList(Map<String, Object> paramsMap, Observer<List<AudioAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.latestAudioAlbumList(signParams(paramsMap)), observer, contextProvider);
    }

    public static void requestUserBind(Map<String, Object> paramsMap, Observer<Object> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeObjCompose(userApi.userBind(signParams(paramsMap)), observer, contextProvider);
    }

    public static void loadLatestVideoAlbumList(Map<String, Object> paramsMap, Observer<List<VideoAlbum>> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeListCompose(lectureApi.latestVideoAlbumList(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * Signed, unlike the coupon and huifubao calls on the same payApi service.
     */
    public static void loadPayTelnelia(Map<String, Object> paramsMap, Observer<PayTelneliaBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeSimple(payApi.telnelia(signParams(paramsMap)), observer, contextProvider);
    }

    /**
     * The count 3 and the ContextProvider pass to subscribeComposeWithCount as given. This is the
     * only Compose call here that takes a count.
     */
    public static void loadCoinBean(Map<String, Object> paramsMap, Observer<CoinBean> observer, ContextProvider contextProvider) {
        RequestHelper.subscribeComposeWithCount(lectureApi.coinBean(signParams(paramsMap)), observer, 3, contextProvider);
    }

    /** Base64-encoded PKCS#8 private key. */
    @NonNull
    public static String getAppKey() {
        // Returns the stored string itself with no decoding. Any Base64 or key parsing happens in
        // the caller.
        return appKey;
    }
}
