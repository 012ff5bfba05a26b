package com.eldanex.finance.stat;

/**
 * Holds fixed Chinese label strings grouped by screen. As interface fields they are implicitly
 * public static final compile-time constants, inlined into the code that uses them, so changing a
 * value needs that code rebuilt. Most labels name a path from screen to element joined by hyphens,
 * a few use underscores, and some are prefixes or suffixes meant to be joined with other text.
 */
public interface TrackLabels {
    //tab
    String TAB_HOME = "首页tab";
    String TAB_CLASS = "课堂tab";
    String TAB_FEED = "动态tab";
    String TAB_EXPERT = "牛人tab";
    String TAB_MINE = "我的tab";

    /**
     * Page-level labels name a detail page on its own, without a path.
     */
    String PAGE_VIDEO_DETAIL = "视频详情页";
    String PAGE_AUDIO_DETAIL = "音频详情页";
    String PAGE_EXPERT_DETAIL = "牛人详情页";

    /**
     * App lifecycle labels for launch, open and exit are single words with no screen prefix.
     */
    String APP_LAUNCH = "启动";
    String APP_OPEN = "打开";
    String APP_EXIT = "退出";

    //首页
    String HOME_RECOMMEND = "首页-推荐";
    String HOME_STOCK = "首页-股票";
    String HOME_FUTURES = "首页-期货";
    String HOME_WEALTH = "首页-理财";

    /**
     * Subscribe labels follow screen, then action, with a third form for the subscribe button
     * inside a dialog; the video album, video, audio album and audio screens each have all three.
     */
    String VIDEO_ALBUM_DETAIL_SUBSCRIBE = "视频专辑详情-订阅";
    String VIDEO_ALBUM_DETAIL_UNSUBSCRIBE = "视频专辑详情-取消订阅";
    String VIDEO_ALBUM_DETAIL_DIALOG_SUBSCRIBE = "视频专辑详情-弹框-立即订阅";
    String VIDEO_DETAIL_SUBSCRIBE = "视频详情-订阅";
    String VIDEO_DETAIL_UNSUBSCRIBE = "视频详情-取消订阅";
    String VIDEO_DETAIL_DIALOG_SUBSCRIBE = "视频详情-弹框-立即订阅";
    String AUDIO_ALBUM_DETAIL_SUBSCRIBE = "音频专辑详情-订阅";
    String AUDIO_ALBUM_DETAIL_UNSUBSCRIBE = "音频专辑详情-取消订阅";
    String AUDIO_ALBUM_DETAIL_DIALOG_SUBSCRIBE = "音频专辑详情-弹框-立即订阅";

    String AUDIO_DETAIL_SUBSCRIBE = "音频详情-订阅";
    String AUDIO_DETAIL_UNSUBSCRIBE = "音频详情-取消订阅";
    String AUDIO_DETAIL_DIALOG_SUBSCRIBE = "音频详情-弹框-立即订阅";


    //直播公开课
    String HOME_RECOMMEND_OPEN_CLASS_BOOK = "首页-推荐-直播公开课-立即预约";
    String HOME_RECOMMEND_OPEN_CLASS_CANCEL_BOOK = "首页-推荐-直播公开课-取消预约";
    String HOME_RECOMMEND_OPEN_CLASS_ENTER_ROOM = "首页-推荐-直播公开课-进入直播间";

    //登录注册
    String LOGIN_TAB = "登录注册-登录tab";
    String LOGIN_TAB_LOGIN = "登录注册-登录tab-登录";
    String REGISTER_TAB  = "登录注册-注册tab";
    String REGISTER_TAB_GET_CODE = "登录注册-注册tab-获取验证码";
    /**
     * The image-captcha confirmation label ends with full-width parentheses, which must match
     * exactly wherever this text is compared.
     */
    String REGISTER_TAB_IMAGE_CODE_CONFIRM = "登录注册-注册tab-获取验证码-确定（图片验证码）";


    String REGISTER_TAB_REGISTER = "登录注册-注册tab-注册";

    //首页
    String HOME_RECOMMEND_BANNER = "首页-推荐-banner";
    String HOME_RECOMMEND_HOT_NEWS_PLAY_ALL = "首页-推荐-热点播报-播放全部";
    String HOME_RECOMMEND_HOT_NEWS_AUDIO = "首页-推荐-热点播报-单一音频";
    String HOME_RECOMMEND_OWN_LIVE_ROOM = "首页-推荐-自营直播间";
    String HOME_RECOMMEND_OPEN_CLASS_LIVE_ROOM = "首页-推荐-直播公开课-直播间";
    String HOME_RECOMMEND_VIDEO_COURSE_ALBUM = "首页-推荐-视频精选课-视频专辑";
    String HOME_RECOMMEND_TEACHER = "首页-推荐-名师推荐-老师";
    String HOME_RECOMMEND_DAILY_AUDIO_ALBUM = "首页-推荐-微课每日听-音频专辑";
    String HOME_RECOMMEND_DAILY_VIEWPOINT_TEACHER = "首页-推荐-观点每日说-老师信息";
    String HOME_RECOMMEND_DAILY_VIEWPOINT_SUMMARY = "首页-推荐-观点每日说-观点简介";
    String HOME_RECOMMEND_POPULAR_VIDEO = "首页-推荐-人气单品-视频-单一视频";
    String HOME_RECOMMEND_POPULAR_AUDIO = "首页-推荐-人气单品-音频-单一音频";
    /**
     * From here to the my-page ad label, an underscore replaces the hyphen as separator, so
     * anything splitting labels on hyphens treats each of these as one segment.
     */
    String HOME_FLOAT_ICON = "首页_浮标";
    //搜索
    String HOME_SEARCH_AD = "首页_搜索_广告";

    String VIDEO_PLAYER_AD = "视频播放页_广告";
    String AUDIO_PLAYER_AD = "音频播放页_广告";
    String MINE_PAGE_AD = "我的页_广告";

    //我的
    String MINE_ORDERS = "我的-我的订单";
    String MINE_GIFT_PACKS = "我的-我的礼包";
    String MINE_ORDERS_VIDEO_ORDER = "我的-我的订单-单条视频订单";
    String MINE_ORDERS_AUDIO_ORDER = "我的-我的订单-单条音频订单";
    String MINE_FOLLOWING = "我的-我的关注";
    String MINE_FOLLOWING_TEACHER_AVATAR = "我的-我的关注-老师头像";
    String MINE_SUBSCRIPTIONS = "我的-我的订阅";
    String MINE_SUBSCRIPTIONS_VIDEO_ALBUM = "我的-我的订阅-视频专辑";
    String MINE_SUBSCRIPTIONS_AUDIO_ALBUM = "我的-我的订阅-音频专辑";
    String MINE_RECHARGE = "我的-充值";
    String MINE_RECHARGE_NOW = "我的-充值-立即充值";
    String MINE_FAVORITES = "我的-我的收藏";
    String MINE_FAVORITES_LIVE_TAB = "我的-我的收藏-直播tab";
    String MINE_FAVORITES_VIDEO_TAB = "我的-我的收藏-视频tab";
    String MINE_FAVORITES_AUDIO_TAB = "我的-我的收藏-音频tab";
    String MINE_FAVORITES_VIEWPOINT_TAB = "我的-我的收藏-观点tab";
    String MINE_FAVORITES_NEWS_TAB = "我的-我的收藏-资讯tab";
    String MINE_FAVORITES_LIVE_ROOM = "我的-我的收藏-直播-直播间";
    String MINE_FAVORITES_VIDEO_ITEM = "我的-我的收藏-视频-单个视频";
    String MINE_FAVORITES_AUDIO_ITEM = "我的-我的收藏-音频-单个音频";
    String MINE_FAVORITES_VIEWPOINT_DETAIL = "我的-我的收藏-观点-观点详情";
    String MINE_FAVORITES_NEWS_DETAIL = "我的-我的收藏-资讯-资讯详情";

    //课堂
    String CLASS_LIVE = "课堂-直播";
    String CLASS_VIDEO = "课堂-视频";
    String CLASS_AUDIO = "课堂-音频";
    String CLASS_LIVE_MOST_POPULAR_ROOM = "课堂-直播-最受欢迎-直播间";
    String CLASS_LIVE_SELECTED_ROOM = "课堂-直播-直播精选-直播间";
    String CLASS_LIVE_POPULAR_TEACHER = "课堂-直播-人气名师-单一老师";
    String CLASS_LIVE_ROOM_DETAIL_TEACHER = "课堂-直播间-直播间详情-牛人-老师头像/名称";
    String CLASS_VIDEO_ORIGINAL_ALBUM = "课堂-视频-示例出品-专辑";
    String CLASS_VIDEO_ORIGINAL_PLAY_BUTTON = "课堂-视频-示例出品-播放按钮";
    String CLASS_VIDEO_ORIGINAL_PLAYER_DETAIL_BUTTON = "课堂-视频-示例出品-播放器-查看详情按钮";
    String CLASS_VIDEO_HOT_ZONE = "课堂-视频-火爆专区";
    String CLASS_VIDEO_EARLY_ACCESS = "课堂-视频-精彩抢鲜";
    String CLASS_VIDEO_TEACHER_COURSE_VIDEO = "课堂-视频-名师开课-点击视频";
    String CLASS_VIDEO_TEACHER_COURSE_AVATAR = "课堂-视频-名师开课-头像或昵称";
    /**
     * Ends with a hyphen so that a list name can be appended to form a full label;
     * CLASS_AUDIO_LIST_PREFIX works the same way.
     */
    String CLASS_VIDEO_LIST_PREFIX = "课堂-视频-视频列表-";
    /**
     * Anchor avatar labels for the video, live replay and audio detail pages sit in this class
     * section but start from the detail page, not the class heading.
     */
    String VIDEO_DETAIL_ANCHOR_AVATAR = "视频详情页-牛人播主-头像和昵称";
    String LIVE_REPLAY_DETAIL_ANCHOR_AVATAR = "直播回看详情页-牛人播主-头像和昵称";
    String CLASS_AUDIO_DAILY_PLAY_ALL = "课堂-音频-每日必听-播放全部";
    String CLASS_AUDIO_DAILY_ITEM = "课堂-音频-每日必听-单条音频";
    String CLASS_AUDIO_HOT_ZONE = "课堂-音频-火爆专区";
    String CLASS_AUDIO_EARLY_ACCESS = "课堂-音频-精彩抢鲜";
    String CLASS_AUDIO_POPULAR_RANK_ALBUM = "课堂-音频-人气榜-某个专辑";
    String CLASS_AUDIO_SUBSCRIBE_RANK_ALBUM = "课堂-音频-订阅榜-某个专辑";
    String CLASS_AUDIO_POPULAR_TEACHER = "课堂-音频-人气名师";
    String CLASS_AUDIO_LIST_PREFIX = "课堂-音频-音频列表-";
    String AUDIO_DETAIL_ANCHOR_AVATAR = "音频详情页-牛人播主-头像和昵称";
    String AUDIO_PLAY_BAR_CLOSE = "音频播放条-关闭";

    //牛人
    String EXPERT_RANK_TEACHER_NICKNAME = "牛人-示例牛人榜-老师昵称";
    String EXPERT_RECOMMEND_ITEM = "牛人-为你推荐-单一牛人";
    String EXPERT_SELECTED_AVATAR = "牛人-精选牛人-牛人头像";

    //动态
    String FEED_NEWS_MACRO_TAB = "动态-资讯-宏观tab";
    String FEED_NEWS_COMPANY_TAB = "动态-资讯-公司tab";
    String FEED_NEWS_OPPORTUNITY_TAB = "动态-资讯-机会tab";
    String FEED_NEWS_HEADLINES_TAB = "动态-资讯-要闻tab";
    String FEED_NEWS_FLASH_TAB = "动态-资讯-快讯tab";

    String FEED_VIEWPOINT_DETAIL_AD = "动态-观点-观点详情-广告位";
    String FEED_VIEWPOINT_DETAIL_TEACHER_AVATAR = "动态-观点-观点详情-老师头像";
    String FEED_VIEWPOINT_DETAIL_SHARE = "动态-观点-观点详情-分享";
    /**
     * Both suffixes begin with a hyphen and are meant to be appended to a screen path, giving
     * endings like the one in FEED_VIEWPOINT_DETAIL_TEACHER_AVATAR.
     */
    String SUFFIX_VIEWPOINT_DETAIL = "-观点详情";
    String SUFFIX_TEACHER_AVATAR = "-老师头像";
    String FEED_SEARCH = "动态-搜索";
    String FEED_HOTTEST = "动态-最热";
    String FEED_LATEST = "动态-最新";
}
