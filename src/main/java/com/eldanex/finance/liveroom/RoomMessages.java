package com.eldanex.finance.liveroom;

/**
 * Exact server error strings and their client-facing replacements. Matching uses text equality or
 * containment only.
 */
public class RoomMessages {
    public static final String ROOM_MSG_1 = "您被列入黑名单";
    public static final String ROOM_MSG_10 = "禁止黄色Vip及以下用户发言";
    public static final String ROOM_MSG_11 = "您的账号已在别处";
    public static final String ROOM_MSG_2 = "您的IP地址被管理员列入房间黑名单";
    public static final String ROOM_MSG_3 = "昵称不合法";
    public static final String ROOM_MSG_4 = "ID密码不匹配";
    public static final String ROOM_MSG_5 = "房间已满";
    public static final String ROOM_MSG_6 = "房间密码不正确";
    public static final String ROOM_MSG_7 = "本房间不允许游客进入,请登录后进入房间!若未注册,请注册后登录";
    public static final String ROOM_MSG_8 = "进房间30秒后才能发言!";
    public static final String ROOM_MSG_9 = "发言太频繁!";
    public static final String ROOM_URL = "https://www.broadcast.example";

    public static boolean isRoomPasswordWrong(String str) {
        return "房间密码不正确".equals(str);
    }

    /**
     * Only messages 8 and 9 are rewritten; any other text comes back unchanged.
     */
    public static String mapSpeakError(String str) {
        if (str.equals(ROOM_MSG_8)) {
            return "消息发送失败，进房间30秒后才能发言";
        }
        return str.equals(ROOM_MSG_9) ? "消息发送失败，发言太频繁" : str;
    }

    public static String mapRoomError(String str) {
        if (str.equals(ROOM_MSG_1)) {
            return "您被列入黑名单，请重试。";
        }
        if (str.equals(ROOM_MSG_2)) {
            return "您的IP地址被管理员列入房间黑名单，请重试。";
        }
        if (str.equals(ROOM_MSG_3)) {
            return "昵称不合法，请修改重试。";
        }
        // Checks run in order, so exact matches on 1 to 3 are handled before the ROOM_URL and
        // ROOM_MSG_5 containment checks.
        if (str.contains(ROOM_URL)) {
            return "移动客户端暂不支持此类房间哦~";
        }
        return str.contains(ROOM_MSG_5) ? "直播间太拥挤，请稍后重试" : str;
    }

    public static boolean isAccountElsewhere(String str) {
        return str.contains(ROOM_MSG_11);
    }

    public static boolean isVisitorBlocked(String str) {
        return str.contains(ROOM_MSG_7);
    }

    public static boolean isIdPasswordMismatch(String str) {
        // The contains test already covers the equals test.
        return str.equals(ROOM_MSG_4) || str.contains(ROOM_MSG_4);
    }
}
