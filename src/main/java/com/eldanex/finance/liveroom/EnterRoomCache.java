/*
 * Holds at most one pending enter-room message in static state. recordEnter creates it only when
 * more than 60000 ms have passed since the last recorded enter. takePendingJson serializes it with
 * GsonUtil and clears it, so each message is handed out once. The follow-message helpers keep no
 * state and only wrap FollowMessage.getInstance and GsonUtil.
 */
package com.eldanex.finance.liveroom;

import com.eldanex.finance.room.bean.message.EnterRoomMessage;
import com.eldanex.finance.room.bean.message.FollowMessage;
import com.eldanex.finance.utils.GsonUtil;

public class EnterRoomCache {
    private static EnterRoomMessage pendingEnterMessage = null;
    /**
     * Starts at 0, so the first recordEnter call passes the 60000 ms check.
     */
    private static long lastEnterTime = 0l;

    /**
     * 清除待发送的进入房间消息
     */
    public static void clearPending() {
        pendingEnterMessage = null;
    }

    /**
     * 记录用户进入房间行为
     * @param roomNo 房间号
     * @param source 来源类型
     */
    public static void recordEnter(String roomNo, int source) {
        // 1 分钟内进入房间不重复记录
        if (System.currentTimeMillis() - lastEnterTime > 1000 * 60 * 1) {
            // The timestamp moves only when a message is recorded, so calls inside the window
            // neither replace the pending message nor extend the window. clearPending does not
            // reset it.
            lastEnterTime = System.currentTimeMillis();
            pendingEnterMessage = EnterRoomMessage.getInstance(roomNo, source);
        }
    }

    /**
     * 获取待发送的进入房间消息 json 字符串，并清除待发送消息
     */
    public static String takePendingJson() {
        if (pendingEnterMessage != null) {
            String json = GsonUtil.toJson(pendingEnterMessage);
            clearPending();
            return json;
        }

        // An empty string, not null, means nothing is pending; followMessageToJson uses the same
        // convention for a null message.
        return "";
    }

    /**
     * 创建一个关注消息的实例
     */
    public static FollowMessage createFollowMessage(long uid, String roomNo, int source) {
        return FollowMessage.getInstance(uid, roomNo, source);
    }

    /**
     * 将 FollowMessage 转为 json 字符串
     */
    public static String followMessageToJson(FollowMessage followMessage) {
        String json = "";
        if (followMessage!=null) {
            json = GsonUtil.toJson(followMessage);
        }
        return json;
    }
}
