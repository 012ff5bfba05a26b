/*
 * Serializable member of a room's user list, identified by uid. equals and hashCode use only uid,
 * and compareTo orders users by sortIndex from largest to smallest. Much of its state is packed
 * into bit fields. m_userState holds flags whose positions UserStateEnum lists. m_i64EquipState2
 * holds medal, teacher, circle-fan and OEM fields, which the getters extract by shifting and
 * masking. meck32Bit turns a hex string into a fixed 32-byte array.
 */
package com.eldanex.finance.room.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 房间用户信息
 */
public class RoomUser implements Comparable<RoomUser>, Serializable {

    /**
     * Role constants. Their numeric order differs from their declaration order (Dop at 95 is
     * listed after Mop at 100), so compare the values rather than the positions.
     */
    public static final int UserRule_User = 0;
    public static final int UserRule_Judge = 10;
    public static final int UserRule_Top = 30;
    public static final int UserRule_Op = 50;
    public static final int UserRule_Mop = 100;
    public static final int UserRule_Dop = 95;
    public static final int UserRule_Cop = 120;
    public static final int UserRule_Pop = 254;
    public static final int UserRule_Sop = 255;
    private static final long serialVersionUID = 1L;
    public long uid = 0l;
    public String name = "";
    public String face;
    public String mesk = "";
    public short m_wPhotoNum = 0;
    public int m_byUserRule = 0;

    public long m_i64EquipState = 0l;
    public long m_i64EquipState2 = 0l;

    public int m_userState = 0;
    public short m_wTuyaImage = 0;
    public byte[] m_Media = new byte[19];

    // 用户出入的通知
    public String comeinTip;
    public int next;
    public int prev;
    public boolean isInRankList; //用于联系人标识已在排行榜
    public boolean isMaster;//标识是否是owner
    public boolean isApprentice;
    public boolean isSelected;//标识是否点击过
    public int level = -1;//大麦房间动画等级标记
    public long sortIndex = 0;
    public long enterTime;//用户进入房间的时间 0:未进入 其他：进入时间

    public RoomUser() {
    }

    public RoomUser(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /**
     * 将十六进制字符串按每两位转换为一个字节，写入32字节数组
     */
    public static byte[] meck32Bit(String s) {
        // The output is always 32 bytes. Shorter input leaves trailing zeros, and input longer
        // than 64 characters overruns the array.
        byte[] bytes = new byte[32];
        int index = 0;
        // Reads two characters per step, so the string must have even length and hold only hex
        // digits. Example: "0aff" yields bytes[0] = 10 and bytes[1] = (byte) 255 = -1, and the
        // rest stay 0.
        for (int i = 0; i < s.length(); i += 2) {
            bytes[index] = (byte) Integer.parseInt("" + s.charAt(i) + s.charAt(i + 1), 16);
            index++;
        }
        return bytes;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity rests on uid alone, and the argument is cast directly, so only RoomUser
        // instances may be passed in.
        RoomUser user = (RoomUser) obj;
        return uid == user.uid;
    }

    @Override
    public int hashCode() {
        // Uses the low 32 bits of uid, which keeps hashCode consistent with the uid-only equals.
        return (int) uid;
    }

    /**
     * 用户进入房间，是否隐身
     */
    public boolean isHideInRoom() {
        return (m_userState >> 7 & 1) == 1;
    }

    /**
     * 用户在房间内的状态，详见枚举UserStateEnum
     */
    public int toOnLineState() {
        // Clears bit 7, the hidden flag, and keeps every other state bit. For example, 0x81
        // becomes 0x01.
        return m_userState & (~(1 << 7));
    }

    /**
     * 禁言 1 ,1代表 允许说话,0代表禁言
     */
    public boolean isForbidText() {
        // Bit 0 set means the user may speak. The method returns true when that bit is clear, so
        // m_userState 0 is muted and 1 is not.
        return (m_userState & 0x1) != 0x1;
    }

    @Override
    @NonNull
    public String toString() {
        return "uid=" + uid + "name=" + name;
    }

    @Override
    public int compareTo(RoomUser o) {
        // Sorts in descending order: a user with sortIndex 5 comes before one with sortIndex 3.
        if (sortIndex > o.sortIndex) {
            return -1;
        } else if (sortIndex < o.sortIndex) {
            return 1;
        }
        return 0;
    }

    public long getLectureMedal() {
        // Extracts the 4-bit field at bits 37 to 40, giving 0 to 15. For example, a value of 1L <<
        // 37 yields 1.
        return m_i64EquipState2 >> 37 & 0xFL;
    }

    public long getUserMedal() {
        // Extracts the 4-bit field at bits 33 to 36. For example, 3L << 33 yields 3, and it does
        // not disturb the lecture medal field.
        return m_i64EquipState2 >> 33 & 0xFL;
    }

    /**
     * 是否是话题的老师（嘉宾）
     */
    public boolean isTeacher() {
        // Tests bit 32 of m_i64EquipState2.
        return (m_i64EquipState2 >> 32 & 0x1L) == 1;
    }

    /**
     * 是否是圈子粉丝
     */
    public boolean isCircleFans() {
        // Tests bit 31 of m_i64EquipState2.
        return (m_i64EquipState2 >> 31 & 0x1L) == 1;
    }

    public long getOemID() {
        // Extracts the 6-bit field at bits 25 to 30, giving 0 to 63.
        return m_i64EquipState2 >> 25 & 0x3FL;
    }

    /**
     * 用户状态标识 19-16bit:family_state: 家族公会标识
     * 15bit:visitor_state:游客模式 11bit:auto_open_video_state:是否需要自动打开对方视频 10bit:auto_recv_video_state:是否需要自动接收视频
     * 9bit:font_size_pass_state:大字版用户 8bit:flower_msg_recv_state:是否接收鲜花消息 7bit:hide_in_room:是否隐身 6bit:loud_msg_recv_state:是否接收大声说消息
     * 5bit:priv_msg_recv_state:是否接收私聊消息 4bit:pub_msg_recv_state:是否接收公聊消息 3:allow_record_state:是否允许录音 2:avc_dev_state:是否视频状态
     * 1:user_audio_state:音频状态 0:user_text_state:用户文字状态
     */
    public class UserStateEnum {
        /**
         * 用户文字状态
         **/
        public static final int user_text_state = 0;
        /**
         * 用户音频状态
         **/
        public static final int user_audio_state = 1;
        /**
         * 用户是否打开了视频 2:avc_dev_state
         **/
        public static final int video_dev_state = 2;
        /**
         * 是否允许录音 3:allow_record_state
         **/
        public static final int allow_record_state = 3;
        /**
         * 是否接收公聊消息 4:pub_msg_recv_state
         **/
        public static final int pub_msg_recv_state = 4;
        /**
         * 是否接收私聊消息 5:priv_msg_recv_state
         **/
        public static final int priv_msg_recv_state = 5;
        /**
         * 是否接收大声说消息 6:loud_msg_recv_state
         **/
        public static final int loud_msg_recv_state = 6;
        /**
         * 是否隐身 7:hide_in_room
         **/
        public static final int hide_in_room_state = 7;
        /**
         * 是否接收鲜花消息 8:flower_msg_recv_state
         **/
        public static final int flower_msg_recv_state = 8;
        /**
         * 是否是大字版用户 9:font_size_pass_state
         **/
        public static final int font_size_pass_state = 9;
        /**
         * 是否需要自动接收视频 10:auto_recv_video_state
         **/
        public static final int auto_recv_video_state = 10;
        /**
         * 是否需要自动打开对方视频 11:auto_open_video_state
         **/
        public static final int auto_open_video_state = 11;
        /**
         * 是否具备禁言其它人的权限 12:refuse_speak_stat 13:show_inout_msg_state 14:show_back_pic_state
         **/
        public static final int refuse_speak_state = 12;
        /**
         * Bits 13 and 14 are covered by the doc comment on refuse_speak_state above.
         */
        public static final int show_inout_msg_state = 13;
        public static final int show_back_pic_state = 14;
        /**
         * 是否是游客模式 15:visitor_state
         **/
        public static final int visitor_state = 15;
        /**
         * 家族公会标识 16:family_state(19-16)
         **/
        public static final int family_state = 16;
        /**
         * 是否接收系统消息 17:sys_msg_recv_state
         **/
        public static final int sys_msg_recv_state = 17;
        /**
         * 是否自动相应排麦，弹幕之类的功能 18:auto_res_state
         **/
        public static final int auto_res_state = 18;
        /**
         * 是否具有语音播报功能 19:video_phone_state
         **/
        public static final int video_phone_state = 19;
        /**
         * 是否禁止收到手机用户的请求 20:refuse_phone_state
         **/
        public static final int refuse_phone_state = 20;
        /**
         * 是否拒绝接收抽奖活动失败消息 21:luckcard_failmsg_recv_state
         **/
        public static final int luckcard_failmsg_recv_state = 21;
        /**
         * 是否接收游客消息 22:visitor_msg_recv_state
         */
        public static final int visitor_msg_recv_state = 22;
        /**
         * 是否接收普通用户消息 23:normal_user_msg_recv_state
         */
        public static final int normal_user_msg_recv_state = 23;
        /**
         * 是否接收黄钻用户消息 24:yellow_vip_msg_recv_state
         */
        public static final int yellow_vip_msg_recv_state = 24;
        /**
         * 是否接收红钻用户消息 25:red_vip_msg_recv_state
         */
        public static final int red_vip_msg_recv_state = 25;
        /**
         * 是否自动排麦 26:auto_pop_private_mic
         */
        public static final int auto_pop_private_mic = 26;
        /**
         * 是否接收家族消息 27:family_msg_recv_state
         */
        public static final int family_msg_recv_state = 27;
        /**
         * 是否接收贵族消息 28:nobility_msg_recv_state
         */
        public static final int nobility_msg_recv_state = 28;
        /**
         * 用户是否被临时禁止提交婚姻 29:forbid_marriagetask_state
         */
        public static final int forbid_marriagetask_state = 29;
        /**
         * 用户是否无支付或者登录记录 30:new_register_user_state
         */
        public static final int new_register_user_state = 30;

        /**
         * 礼物特效消息 31:gift_effect_msg_recv_state
         */
        public static final int gift_effect_msg_recv_state = 31;


    }

    /**
     * Nobility levels numbered consecutively from 1 to 15: three grades for each of the first five
     * titles, then King alone at 15.
     */
    public class Nobility {
        public static final int nobility_Baron1 = 1;
        public static final int nobility_Baron2 = 2;
        public static final int nobility_Baron3 = 3;
        public static final int nobility_Viscount1 = 4;
        public static final int nobility_Viscount2 = 5;
        public static final int nobility_Viscount3 = 6;
        public static final int nobility_Earl1 = 7;
        public static final int nobility_Earl2 = 8;
        public static final int nobility_Earl3 = 9;
        public static final int nobility_Marquess1 = 10;
        public static final int nobility_Marquess2 = 11;
        public static final int nobility_Marquess3 = 12;
        public static final int nobility_Duke1 = 13;
        public static final int nobility_Duke2 = 14;
        public static final int nobility_King = 15;
    }
}
