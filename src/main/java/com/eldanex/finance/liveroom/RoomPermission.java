/*
 * Decides on the client whether one room user may kick or mute another or act on a guest, and
 * picks the drawable for a role. The kick and mute checks look both users up with
 * RoomManager.findUserByUid, and a missing user means no permission. They compare numeric roles
 * (m_byUserRule) and the device id that PackedDateUtil.getEquipId extracts from m_i64EquipState.
 * Each role named in the switches has its own ceiling on the target's device id.
 */
package com.eldanex.finance.liveroom;

import com.eldanex.finance.R;
import com.eldanex.finance.io.PackedDateUtil;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.app.UserSateManager;

public class RoomPermission {
    public final static short RULE_NONE = 0;
    public final static int RULE_LEVEL_30 = 30;
    public final static short INVALID_ID = -1;
    public final static short SHORT_TYPE_3 = 3;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    private final static int ERR_CODE_202 = 202;
    private final static int ERR_CODE_203 = 203;

    public final static int ROOM_LIMIT_300 = 300;

    public static final String MUTE_TEXT = "禁言";
    public static final String UNMUTE_TEXT = "取消禁言";
    public static final String NO_PERMISSION_TEXT = "没有足够的权限";

    final String kickUserDeniedMsg = "无权限将此用户踢出房间";
    final String muteDeniedMsg = "无权限对此用户禁言";
    final String unmuteDeniedMsg = "无权限对此用户解除禁言";
    final String guestMuteDeniedMsg = "无法将游客禁言";
    final String guestKickDeniedMsg = "无法将游客踢出房间";
    final String roomAdminDeniedMsg = "您无此房间管理权限";

    /**
     * The target comes first: uid is the user to be kicked, kickUid is the operator, and userRule
     * is the minimum operator role. Example: an operator with role 50 may kick a role-10 target
     * with device id 5, but not one with device id 7 or role 50.
     */
    public static boolean canKickUser(long uid, int userRule, long kickUid) {// 判断该用户是否有踢出房间的权限
        RoomUser user;
        user = RoomManager.getInstance().findUserByUid(kickUid);
        RoomUser kickedUser;
        kickedUser = RoomManager.getInstance().findUserByUid(uid);
        if (user == null || kickedUser == null) {
            return false;
        }

        int equipid = (int) PackedDateUtil.getEquipId(kickedUser.m_i64EquipState);// 被踢者的设备ID
        if (equipid == 15) {// 无法踢出游客
            return false;
        }

        if (user.m_byUserRule < userRule) {// 不满足所需权限等级
            return false;
        }

        // 部分角色只能踢出设备ID低于对应上限的用户
        switch (user.m_byUserRule) {
            case 30:
                if (equipid < 1 && user.m_byUserRule > kickedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 50:
                if (equipid < 7 && user.m_byUserRule > kickedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 95:
                if (equipid < 13 && user.m_byUserRule > kickedUser.m_byUserRule) {
                    return true;
                }
                return false;
            // Roles without a case, such as 100, 120 or 255, need only a strictly higher role than
            // the target.
            default:
                if (user.m_byUserRule > kickedUser.m_byUserRule) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Same argument order as canKickUser: uid is the target and muteUid is the operator.
     */
    public static boolean canMuteUser(long uid, int userRule, long muteUid) {// 判断该用户是否有禁言的权限
        RoomUser user;
        user = RoomManager.getInstance().findUserByUid(muteUid);
        RoomUser mutedUser;
        mutedUser = RoomManager.getInstance().findUserByUid(uid);
        if (user == null || mutedUser == null) {
            return false;
        }

        int mutedEquipid = (int) PackedDateUtil.getEquipId(mutedUser.m_i64EquipState);// 被禁言者的设备
        int equipid = (int) PackedDateUtil.getEquipId(user.m_i64EquipState);// 操作者的设备

        // An operator whose own device id is 15 skips the minimum-role check.
        if (user.m_byUserRule < userRule && equipid != 15) {// 不满足所需权限等级，且操作者设备ID不为 15
            return false;
        }

        // 部分角色只能禁言设备ID低于对应上限的用户
        switch (user.m_byUserRule) {
            case 50:
                // Role 50 is the only case that allows muting a target of equal role.
                if (mutedEquipid < 1 && user.m_byUserRule >= mutedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 95:
                if (mutedEquipid < 4 && user.m_byUserRule > mutedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 100:
                if (mutedEquipid < 7 && user.m_byUserRule > mutedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 120:
                if (mutedEquipid < 13 && user.m_byUserRule > mutedUser.m_byUserRule) {
                    return true;
                }
                return false;
            case 255:
                if (user.m_byUserRule > mutedUser.m_byUserRule) {
                    return true;
                }
                return false;
            // Unlisted roles do not return here; they fall through to the device-15 rule and the
            // plain role comparison below.
            default:
                break;
        }

        // Reached only for roles outside the switch. Example: an operator with role 0 and device
        // id 15 may mute a target with device id 9 and role 50, but not one with device id 10.
        if (equipid == 15) {// 操作者设备ID为 15 时，只看被禁言者的设备和角色
            if (mutedEquipid < 10 && mutedUser.m_byUserRule <= 50) {
                return true;
            }
            return false;
        }
        if (user.m_byUserRule > mutedUser.m_byUserRule) {
            return true;
        }
        return false;
    }

    /**
     * An operator that JID does not match is not rejected, and the final result then depends only
     * on uid being at most 10000000000.
     */
    public static boolean canManageGuest(long uid, int equid, long JID) {
        if (!UserSateManager.INSTANCE.isLogin()) {
            return false;
        }
        // 不能操作当前登录的用户自己
        if (RoomManager.getInstance().currentUser.uid == uid) {
            return false;
        }
        RoomUser user = RoomManager.getInstance().findUserByUid(JID);
        if (user != null) {
            int equip = (int) PackedDateUtil.getEquipId(user.m_i64EquipState);
            // 无角色且设备ID不为 15 的操作者没有权限
            if (user.m_byUserRule == RULE_NONE && equip != 15) {
                return false;
            }
        }
        return uid <= 10000000000L;
    }

    /**
     * 根据用户角色获取对应的图标
     *
     * @param rule 用户角色
     * @return 图标资源id
     */
    public static int getUserRuleIcon(int rule) {
        // Any rule without a case, including 0, falls back to room_userrule_top.
        int identity = R.drawable.room_userrule_top;
        switch (rule) {
            case 50:// 房管
                identity = R.drawable.room_userrule_op;
                break;
            case 10://课程主播
                identity = R.drawable.room_user_rule_judge;
                break;
            case 254:
                identity = R.drawable.room_user_rule_pop;
                break;
            case 95:// 值班房管
                identity = R.drawable.room_userrule_dop;
                break;
            case 100:// 管理员
                identity = R.drawable.room_userrule_mop;
                break;
            case 120:// 主管理
                identity = R.drawable.room_userrule_cop;
                break;
            case 255:// 超级房管
                identity = R.drawable.room_user_rule_sop;
                break;
        }
        return identity;
    }
}
