/*
 * Holds room server message texts and small static helpers that turn them into user-facing text or
 * test for specific cases by exact or substring match.
 */
package com.eldanex.finance.liveroom;

public class RoomMessages {
    /**
     * These texts are matched exactly or as substrings by the helpers below.
     */
    public static final String ROOM_MSG_BLACKLISTED = "您被列入黑名单";
    public static final String ROOM_MSG_LOW_VIP_MUTED = "禁止黄色Vip及以下用户发言";
    public static final String ROOM_MSG_ACCOUNT_ELSEWHERE = "您的账号已在别处";
    public static final String ROOM_MSG_IP_BLACKLISTED = "您的IP地址被管理员列入房间黑名单";
    public static final String ROOM_MSG_BAD_NICKNAME = "昵称不合法";
    public static final String ROOM_MSG_ID_PASSWORD_MISMATCH = "ID密码不匹配";
    public static final String ROOM_MSG_ROOM_FULL = "房间已满";
    public static final String ROOM_MSG_WRONG_ROOM_PASSWORD = "房间密码不正确";
    public static final String ROOM_MSG_VISITOR_BLOCKED = "本房间不允许游客进入,请登录后进入房间!若未注册,请注册后登录";
    public static final String ROOM_MSG_SPEAK_TOO_SOON = "进房间30秒后才能发言!";
    public static final String ROOM_MSG_SPEAK_TOO_OFTEN = "发言太频繁!";
    /**
     * mapRoomError matches any message that contains this text.
     */
    public static final String ROOM_URL = "https://www.broadcast.example";

    /**
     * Calls equals on the constant, so a null message returns false instead of throwing.
     */
    public static boolean isRoomPasswordWrong(String message) {
        return "房间密码不正确".equals(message);
    }

    /**
     * Only ROOM_MSG_SPEAK_TOO_SOON and ROOM_MSG_SPEAK_TOO_OFTEN are rewritten; any other text comes
     * back unchanged.
     */
    public static String mapSpeakError(String message) {
        if (message.equals(ROOM_MSG_SPEAK_TOO_SOON)) {
            return "消息发送失败，进房间30秒后才能发言";
        }
        return message.equals(ROOM_MSG_SPEAK_TOO_OFTEN) ? "消息发送失败，发言太频繁" : message;
    }

    /**
     * The three exact matches are checked first, then the two substring checks. A message that
     * contains ROOM_MSG_ROOM_FULL together with other text maps to the crowded-room reply, and
     * anything else comes back unchanged. message must not be null.
     */
    public static String mapRoomError(String message) {
        if (message.equals(ROOM_MSG_BLACKLISTED)) {
            return "您被列入黑名单，请重试。";
        }
        if (message.equals(ROOM_MSG_IP_BLACKLISTED)) {
            return "您的IP地址被管理员列入房间黑名单，请重试。";
        }
        if (message.equals(ROOM_MSG_BAD_NICKNAME)) {
            return "昵称不合法，请修改重试。";
        }
        // Checks run in order, so exact matches on the first three are handled before the ROOM_URL and
        // ROOM_MSG_ROOM_FULL containment checks.
        if (message.contains(ROOM_URL)) {
            return "移动客户端暂不支持此类房间哦~";
        }
        return message.contains(ROOM_MSG_ROOM_FULL) ? "直播间太拥挤，请稍后重试" : message;
    }

    /**
     * Substring match, so extra text around the phrase still counts. Like the other substring
     * helpers, it throws on a null message.
     */
    public static boolean isAccountElsewhere(String message) {
        return message.contains(ROOM_MSG_ACCOUNT_ELSEWHERE);
    }

    public static boolean isVisitorBlocked(String message) {
        return message.contains(ROOM_MSG_VISITOR_BLOCKED);
    }

    /**
     * Returns true when the mismatch text appears anywhere in the message, which includes an exact
     * match.
     */
    public static boolean isIdPasswordMismatch(String message) {
        return message.equals(ROOM_MSG_ID_PASSWORD_MISMATCH) || message.contains(ROOM_MSG_ID_PASSWORD_MISMATCH);
    }
}
