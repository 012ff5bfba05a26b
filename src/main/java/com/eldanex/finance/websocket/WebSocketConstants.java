package com.eldanex.finance.websocket;

/**
 * WebSocket 常规参数变量配置
 */

public class WebSocketConstants {
    /**
     * WebSocket 连接状态码
     */
    public static final int STATE_CONNECTED = 1; // 已连接
    /**
     * Not ordered by progress: RECONNECTING (2) is above CONNECTED (1), so compare by equality
     * only. DISCONNECTED is WebSocketManager's initial state.
     */
    public static final int STATE_CONNECTING = 0; // 连接中
    public static final int STATE_DISCONNECTED = -1; // 断开连接
    public static final int STATE_RECONNECTING = 2; // 重连中...
    /**
     * 连接关闭码
     */
    // 正常关闭码
    public static final int CLOSE_NORMAL = 1000;
    // 退出应用关闭码
    public static final int CLOSE_GOING_AWAY = 1001;
    // 退出应用关闭时，对应的原因
    public static final String CLOSE_REASON_APP_EXIT = "AppExit";

    // 异常关闭
    public static final String CLOSE_REASON_ABNORMAL = "abnormal close";

}
