/*
 * Holds the app's fixed page and service addresses and maps a numeric server type to the base
 * address that requests should be built on. Page constants are returned as they are. The get...Url
 * helpers append a numeric id to a fixed page address, and for the audio and stage pages they also
 * append the current device id as a channel parameter. getBaseUrl is the single lookup table from
 * SERVER_* codes to *_BASE_URL constants, and it falls back to API_BASE_URL for any code it does
 * not list.
 */
package com.eldanex.finance.api;

import com.eldanex.finance.app.DeviceInfo;

public class ApiUrls {

    /**
     * Declared apart from the other base addresses, but getBaseUrl still returns it for
     * SERVER_NFS.
     */
    public static final String NFS_BASE_URL = "https://nfs.finapp-cn.example/";//储存服务文件上传接口


    public static final String RISK_FRAME_URL = "http://a.finapp.example/2018/6/risk/frame.html";
    public static final String GREEN_INDEX_URL = "https://a.finapp.example/2017/6/green0/index.htm";
    public static final String SERVICE_AGREEMENT_URL = "https://apiitlb.finapp.example/sub/fwxy.html";
    public static final String RISK_RULES_URL = "https://apiitlb.finapp.example/sub/fxjss.html";
    public static final String DISCLAIMER_URL = "https://apiitlb.finapp.example/sub/mztk.html";
    public static final String INVESTOR_SERVICE_AGREEMENT_URL = "https://apiitlb.finapp.example/sub/xld_tzgwfwxy_new.html";

    public static final String SERVICE_TERMS_URL = "https://apiitlb.finapp.example/sub/xld_ggfwtk_new.html";//付费服务条款地址

    public static final String WORDS_URL = "http://a.finapp.example/app/android/words/index.html";//词语页面地址

    public static final String PRIVACY_POLICY_URL = "http://a.finapp.example/app/privicyWord.html";//隐私政策页面地址

    public static final String SHARE_WX_ICON_URL = "http://m.finapp.example/img/ico_share_wx.jpg";//微信会话分享二级icon
    public static final String SHARE_WX_TIMELINE_ICON_URL = "http://m.finapp.example/img/ico_share_wx_time.jpg";//微信朋友圈分享二级icon


    public static final String IMPORTANT_INFO_URL = "https://a.finapp.example/app/importantInfo.html";//重要信息页面

    public static final String YEAR_CENTER_URL = "http://a.finapp.example/2021/4/yearCenterActivity/m/index.html";


    /**
     * Thirty seconds, expressed in milliseconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    /**
     * RequestHelper's mappers compare state against this constant.
     */
    public static final int STATE_OK = 0;



    /**
     * Codes that getBaseUrl accepts. The numbering has gaps (2, 4 to 7, 11, 12 and 15); those
     * values and any other unlisted value resolve to API_BASE_URL, the same result as
     * SERVER_DEFAULT.
     */
    public static final int SERVER_DEFAULT = 0;//公共
    public static final int SERVER_TEST = 1;//公共测试
    public static final int SERVER_MENTOR = 3;//导师
    public static final int SERVER_REPORT = 8;//报告
    public static final int SERVER_PAY = 9;//支付
    public static final int SERVER_WECHAT = 10;//微信

    public static final int SERVER_PASSPORT = 13;//登录注册
    public static final int SERVER_AP = 14;//社区
    public static final int SERVER_MAIN = 16;
    public static final int SERVER_AUTH_CDN = 17;//文件验权
    public static final int SERVER_USER = 18;//用户

    public static final int SERVER_NFS = 19;//文件上传

    /**
     * getBaseUrl returns this both for SERVER_DEFAULT and for every code it does not recognise.
     */
    public static final String API_BASE_URL = "https://apiitlb.finapp.example/";

    public static final String API_TEST_BASE_URL = "https://apiitlbtest.finapp.example/";

    public static final String MENTOR_BASE_URL = "https://mentor.finapp.example/";

    public static final String REPORT_BASE_URL = "https://report.finapp.example/";

    public static final String PAY_BASE_URL = "https://pay.finapp.example/";

    public static final String WECHAT_BASE_URL = "https://api.weixin.qq.com/";

    public static final String PASSPORT_BASE_URL = "https://passport.finapp.example/";

    public static final String AP_BASE_URL = "https://ap.finapp.example/";

    public static final String MAIN_BASE_URL = "https://a.finapp.example/";

    /**
     * Unlike the other base addresses this one has no trailing slash, so any path joined to it
     * must begin with one.
     */
    public static final String WEB_BASE_URL = "https://www.finapp.example";

    public static final String VIDEO_BASE_URL = "https://vhls.finapp.example/";

    /**
     * Uses the plain ws scheme for the push socket rather than an https base.
     */
    public static final String WEBSOCKET_BASE_URL = "ws://msgpush.finapp.example/webSocket/websocket/";

    public static final String AUTH_CDN_BASE_URL = "http://authcdn.finapp.example/";

    public static final String USER_BASE_URL = "https://user.finapp.example/";
    /**
     * Not final, so it can be reassigned at runtime; it is not one of the values getBaseUrl
     * returns.
     */
    public static String userVerifyUrl = "https://user.finapp.example/user/verify/v2.json";

    /**
     * Appends the id and the DeviceInfo device id as they are, without URL encoding; audioId 42
     * gives the audio share page followed by ?id=42&channel= and then the device id.
     */
    public static String getAudioShareUrl(long audioId) {
        return "https://a.finapp.example/audio/audio_share.html?id=" + audioId + "&channel=" + DeviceInfo.getInstance().getDeviceId();
    }

    /**
     * Same page as YEAR_CENTER_URL with activeId added, so activityId 7 makes the address end in
     * index.html?activeId=7.
     */
    public static String getYearCenterUrl(int activityId) {
        return "http://a.finapp.example/2021/4/yearCenterActivity/m/index.html?activeId=" + activityId;
    }

    public static String getLiveShareUrl(int roomId) {
        return "https://vhls.finapp.example/h5/share/index.html?rid=" + roomId;
    }


    /**
     * The parameters come after the '#', so vid and channel belong to the fragment, which browsers
     * keep on the client and do not send to the server.
     */
    private static final String STAGE_SHARE_BASE_URL = "https://m.finapp.example/#/stage?vid=";

    public static String getStageShareUrl(long stageId) {
        return STAGE_SHARE_BASE_URL + stageId + "&channel=" + DeviceInfo.getInstance().getDeviceId();
    }


    private static final String AUDIO_SHARE_BASE_URL = "https://a.finapp.example/audio/audio_share.html?id=";

    /**
     * Starts from API_BASE_URL and replaces it only on a matching case, so the result is never
     * null; for example 9 yields PAY_BASE_URL, while 2 has no case and yields API_BASE_URL.
     */
    public static String getBaseUrl(final int serverType) {
        String baseUrl = API_BASE_URL;
        switch (serverType) {
            case SERVER_DEFAULT:
                break;
            case SERVER_TEST:
                baseUrl = API_TEST_BASE_URL;
                break;
            case SERVER_MENTOR:
                baseUrl = MENTOR_BASE_URL;
                break;
            case SERVER_REPORT:
                baseUrl = REPORT_BASE_URL;
                break;
            case SERVER_PAY:
                baseUrl = PAY_BASE_URL;
                break;
            case SERVER_WECHAT:
                baseUrl = WECHAT_BASE_URL;
                break;
            case SERVER_PASSPORT:
                baseUrl = PASSPORT_BASE_URL;
                break;
            case SERVER_AP:
                baseUrl = AP_BASE_URL;
                break;
            case SERVER_MAIN:
                baseUrl = MAIN_BASE_URL;
                break;
            case SERVER_AUTH_CDN:
                baseUrl = AUTH_CDN_BASE_URL;
                break;
            case SERVER_USER:
                baseUrl = USER_BASE_URL;
                break;
            case SERVER_NFS:
                baseUrl = NFS_BASE_URL;
                break;
        }
        return baseUrl;
    }


    public static String getWordsUrl() {
        return WORDS_URL;
    }


}
