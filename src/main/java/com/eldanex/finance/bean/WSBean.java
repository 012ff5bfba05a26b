package com.eldanex.finance.bean;

/**
 * One socket message. type selects how content, a JSON string, is read; the WS_ constants are the
 * known type codes.
 */
public class WSBean {
    /**
     * Codes are sparse, so match them exactly rather than by range.
     */
    public static final int WS_UP_MIC_STATE = 1003; // 上麦状态
    public static final int WS_ROOM_MARQUEE = 1005; // 房间内的跑马灯
    public static final int WS_CELEBRATION_FLOWER = 1606; // (牛)花跑马灯

    public static final int WS_CIRCLE_CHAT = 1101; // 牛圈-聊天
    public static final int WS_CIRCLE_ONLINE = 1102; // 在线人数
    /**
     * ws, 对应的类型
     * 如：
     * type: 1003，上麦状态
     * type: 1005，房间跑马灯
     * ...
     */
    public int type;

    /**
     * ws, 对应的内容
     * 以json的形式传送，用来显示到客户端
     */
    public String content;

    public String title;
    public int width;
    public int height;

}
