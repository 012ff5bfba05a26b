package com.eldanex.finance.bean;

/**
 * View-type codes returned by getItemType() of the list beans and used by multi-item adapters to
 * pick a layout. Values must stay distinct, and changing one breaks every adapter that maps a
 * layout to the old number. Values need not follow declaration order; 28 and 29 appear swapped
 * here. TYPE_DEFAULT is -1, below every other code.
 */
public interface ViewType {
    // 其他类型
    int TYPE_DEFAULT = -1;
    // 名家-标题
    int TYPE_TITLE = 0;
    // 名家-标题
    int TYPE_TITLE_30 = 1;
    // 栏目-标题
    int TYPE_TITLE_ALBUM = 2;
    // 语音-标题
    int TYPE_TITLE_AUDIO = 3;
    // 标题-变化
    int TYPE_CHANGE = 4;
    int TYPE_HORIZONTAL_LIST = 5;
    int TYPE_IMAGE = 6;
    int TYPE_LINE_10 = 7;
    // Banner块
    int TYPE_BANNER = 8;
    // 热点播报
    int TYPE_HOT_SPOT_BROADCAST = 9;
    // 统一直播间
    int TYPE_OFFICIAL_LIVE_ROOM = 10;
    // 直播
    int TYPE_LIVE = 11;
    // 视频
    int TYPE_VIDEO = 12;
    // 单个视频
    int TYPE_VIDEO_SINGLE = 13;
    int TYPE_VIDEO_OFFICIAL = 14;

    // 视频列表
    int TYPE_VIDEO_ALBUM = 15;
    int TYPE_VIDEO_BANNER = 16;
    int TYPE_VIDEO_INFO = 17;
    // 视频说明
    int TYPE_VIDEO_ALBUM_INFO = 18;
    // 同专辑视频
    int TYPE_VIDEO_ALBUM_SIMILAR = 19;
    // 详情页视频列表
    int TYPE_VIDEO_SIMILAR = 20;

    // 视频列表：同栏目推荐
    int TYPE_VIDEO_ALBUM_RECOMMEND = 21;
    // 音频
    int TYPE_AUDIO = 22;
    // 语音排行
    int TYPE_AUDIO_RANK = 23;
    // 语音专辑
    int TYPE_AUDIO_ALBUM = 24;
    // 语音专辑列表
    int TYPE_AUDIO_ALBUM_RECOMMEND = 25;
    // 观点
    int TYPE_VIEW_POINT = 26;
    // 资讯
    int TYPE_INFORMATION = 27;
    // 论坛-他人消息
    int TYPE_CHAT_OTHER = 29;
    // 论坛-自己消息
    int TYPE_CHAT_ME = 28;
    // 消息中心
    int TYPE_NOTIFICATION_CENTER = 30;
    // 我的-VIP
    int TYPE_MY_VIEW_VIP = 31;
    // 我的-订单
    int TYPE_MY_VIEW_ORDER = 32;
    // 我的-投资报告
    int TYPE_MY_VIEW_INVESTMENT_REPORT = 33;
    // 我的-消息管理
    int TYPE_MY_MESSAGE = 34;
    // 图文直播间-VIP
    int TYPE_GRAPHIC_VIP = 35;
    // 专栏搜索-历史记录
    int TYPE_SEARCH_HISTORY = 36;
    // 专栏搜索-推荐
    int TYPE_SEARCH_RECOMMEND = 37;
    // 专栏搜索-讲师
    int TYPE_SEARCH_LECTURER = 38;
    // 专栏搜索-课程
    int TYPE_SEARCH_ROOM = 39;
    // 排行榜
    int TYPE_LECTURER_RANK = 40;
    // 整个讲师板块
    int TYPE_LECTURER = 41;
    // 讲师课程列表
    int TYPE_CONTENT = 42;
    // 课程订阅列表-课程
    int TYPE_ROOMS = 43;
    // 课程订阅列表-关注的讲师
    int TYPE_LECTURERS = 44;
    // 推荐-标题
    int TYPE_RECOMMEND_HEADER = 45;
    // 课程-视频推荐
    int TYPE_RECOMMEND_VIDEO = 46;
    // 无直播信号
    int TYPE_NO_VIDEO = 47;
    // 福利页-分享
    int TYPE_WELFARE_SHARE = 48;
    // 福利页-任务点击5次
    int TYPE_WELFARE_CLICK_FIVE = 49;
    // 福利页-任务点击20次
    int TYPE_WELFARE_CLICK_TWENTY = 50;
    // 福利页-新手福利
    int TYPE_WELFARE_NEWER = 51;
    // 拆红包-按钮
    int TYPE_UNENVELOPE_BUTTON = 52;
    // 拆红包-包裹
    int TYPE_UNENVELOPE_LINE = 53;
    // 拆红包-礼券
    int TYPE_UNENVELOPE_BUTTON1 = 54;
    //popup 编辑ui
    int TYPE_CHANGE_PARENT_AUDIO = 55;
    /**
     * Continues the popup edit group that starts at TYPE_CHANGE_PARENT_AUDIO (55), running through
     * 59.
     */
    int TYPE_CHANGE_PARENT_VIDEO = 56;
    int TYPE_CHANGE_PARENT_LIVE = 57;
    int TYPE_CHANGE_PARENT_VIDEO_ALBUM = 58;
    int TYPE_CHANGE_PARENT_AUDIO_ALBUM = 59;
    //30s试听UI
    int TYPE_SPACE_30 = 60;
    //30s试听所有列表UI
    int TYPE_PAID_ALBUM = 61;
    int TYPE_PAID_VIDEO_ALBUM = 62;
    int TYPE_PAID_AUDIO_ALBUM = 63;
    //  专栏列表
    int TYPE_AUDIO_ALBUM_LIST = 64;
    // 全部播放
    int TYPE_AUDIO_PLAY_ALL = 65;
    // 直播推流
    int TYPE_LIVE_DRAINAGE = 66;
    // 广告
    int TYPE_AD_VIDEO = 67;
    // 牛圈
    int TYPE_CIRCLE_TRENDS = 68;
    // 搜索-牛圈
    int TYPE_SEARCH_CIRCLE = 69;
    // 牛圈
    int TYPE_CIRCLE = 70;
    // 牛圈-牛粉说
    int TYPE_CIRCLE_FANS_COMMENT = 71;
    // 牛圈-动态精选，转发
    int TYPE_CIRCLE_MOVE_SELECTED = 72;
    // 牛圈-回放预告
    int TYPE_CIRCLE_REPLAY = 73;
    // 牛圈-状态
    int TYPE_CIRCLE_EMPTY = 74;
    // 牛圈-评论
    int TYPE_CIRCLE_COMMENT = 75;
    // 牛圈-详情-底部
    int TYPE_CIRCLE_DETAIL_BOTTOM = 76;
    // 牛圈-链接：直播预告
    int TYPE_CIRCLE_LINK_LIVE = 77;
    // 牛圈-链接：视频预告
    int TYPE_CIRCLE_LINK_VIDEO_ALBUM = 78;
    // 牛圈-链接：语音预告
    int TYPE_CIRCLE_LINK_AUDIO_ALBUM = 79;
    // 牛圈-链接：视频单曲
    int TYPE_CIRCLE_LINK_VIDEO = 80;
    // 牛圈-链接：语音单曲
    int TYPE_CIRCLE_LINK_AUDIO = 81;
    // 我的-加入的牛圈
    int TYPE_My_JOIN_CIRCLE = 82;
    // 圈主与栏目的水平列表
    int TYPE_HORIZONTAL_LIST_01 = 83;
    // 用户关注的圈子列表
    int TYPE_HORIZONTAL_LIST_02 = 84;
    // 我的-加入的牛圈-lastId
    int TYPE_HORIZONTAL_LIST_03 = 85;
    // 牛友群
    int TYPE_FANS_GROUP = 86;
    // 分割线
    int TYPE_LINE = 87;
    // 跟中分割线
    int TYPE_NODE_01 = 88;
    // 跟中分割线最后一个
    int TYPE_NODE_02 = 89;
    // CHAT_ME_IMG
    int TYPE_CHAT_ME_IMG = 90;
    // CHAT_OTHER_IMG
    int TYPE_CHAT_OTHER_IMG = 91;
    /**
     * Six consecutive codes; each LAST variant is its plain variant plus 3, e.g. 92 and 95.
     */
    int TYPE_CIRCLE_RANK_01 = 92;
    int TYPE_CIRCLE_RANK_02 = 93;
    int TYPE_CIRCLE_RANK_03 = 94;
    int TYPE_CIRCLE_RANK_LAST_01 = 95;
    int TYPE_CIRCLE_RANK_LAST_02 = 96;
    int TYPE_CIRCLE_RANK_LAST_03 = 97;
    // 您关注的牛圈最新动态-热
    int TYPE_TITLE_HOT = 98;
    // 您关注的牛圈最新动态-新
    int TYPE_TITLE_NEW = 99;

}
