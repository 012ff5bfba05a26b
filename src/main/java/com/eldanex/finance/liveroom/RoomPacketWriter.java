/*
 * Builds the binary request packets for the room server, one method per command, each writing
 * fields through DataBuffer and returning the bytes. Most packets start with a short command code,
 * the room id, the current user's uid and RoomManager.currentStatus, which holds the session key
 * saved from the login response. They therefore need RoomManager's currentUser and currentRoom to
 * be set, and every builder except the login one writes currentStatus. Text fields are GB2312
 * bytes preceded by a short byte count. Whether loginServerType equals "roomProx" changes the
 * command codes of the server-info and heartbeat packets.
 */
package com.eldanex.finance.liveroom;

import com.eldanex.finance.io.DataBuffer;
import com.eldanex.finance.room.bean.Room;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.lib_base.log.LogUtils;

import java.io.IOException;

public class RoomPacketWriter {

    public static final String TAG = "RoomWriteData";

    byte[] buildServerInfoRequest(short serverType) throws IOException {

        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;
        // 1003 is used only when loginServerType equals "roomProx"; any other value, including
        // null, selects 8006.
        int identify = 1003;
        if (!"roomProx".equals(room.loginServerType)) {
            identify = 8006;
        }

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) identify);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeShort(serverType);
        // An eight-byte zero field completes the fixed layout after serverType.
        buffer.writeLong(0);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|服务器信息请求包|1003");

        return buffer.toByteArray();
    }

    /**
     * 公屏发言消息
     *
     * @param incomeRating 用户的级别
     * @param userLevel    用户等级
     * @param nickname     用户名称
     * @param message      要发送的消息
     * @throws IOException
     */
    byte[] buildChatMessage(long JId, int incomeRating, short answersState, int userLevel, String nickname, String message,
                            byte leiNu) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1007);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeLong(JId);
        buffer.writeByte(leiNu);
        // The remaining fields are collected in a separate buffer so that their total size can be
        // written as a short prefix before they are appended. Example: a 2-character Chinese
        // nickname (4 GB2312 bytes) and a 3-character message (6 bytes) give 2+4+2+4+2+4+2+6 = 26
        // bytes.
        DataBuffer sub_buffer = new DataBuffer();
        sub_buffer.writeShort((short) 0);
        sub_buffer.writeInt(incomeRating);
        sub_buffer.writeShort(answersState);
        sub_buffer.writeInt(userLevel);
        // Lengths are GB2312 byte counts, not character counts, and the cast to short wraps for
        // texts longer than 32767 bytes.
        sub_buffer.writeShort((short) nickname.getBytes("GB2312").length);
        byte[] nickName_buffer = nickname.getBytes("GB2312");
        sub_buffer.writeBytes(nickName_buffer, 0, nickName_buffer.length);
        sub_buffer.writeShort((short) message.getBytes("GB2312").length);
        byte[] byt = message.getBytes("GB2312");
        sub_buffer.writeBytes(byt, 0, byt.length);
        byte[] arr = sub_buffer.toByteArray();
        buffer.writeShort((short) arr.length);
        buffer.writeBytes(arr, 0, arr.length);
        // A closing zero byte follows the nested block.
        buffer.writeByte((byte) 0);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|发送聊天包|1007");

        return buffer.toByteArray();
    }

    /**
     * The uid slot after the room id holds the userId argument, not the current user's uid.
     * roomRuleId is narrowed to one byte, so only its low 8 bits are sent.
     */
    public byte[] buildUserManageRequest(long userId, long manager, short roomRuleId, int userRuleId, String byReason)
            throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;// 自己
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1010);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(userId);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeByte((byte) roomRuleId);// 操作的类型
        buffer.writeLong(manager);// 操作的用户ID
        buffer.writeInt(userRuleId);
        byte[] arr = byReason.getBytes("GB2312");
        buffer.writeShort((short) arr.length);
        buffer.writeBytes(arr, 0, arr.length);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|用户管理请求包|1010");

        return buffer.toByteArray();
    }

    /**
     * Takes the target uid as an argument and never reads currentUser.
     */
    public byte[] buildUserStateRequest(long uid, int userState) throws IOException {
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1015);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeInt(userState);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|更改用户状态包|1015");

        return buffer.toByteArray();
    }

    public byte[] buildExitRoomRequest() throws IOException {
        DataBuffer exitBuffer = new DataBuffer();
        exitBuffer.writeShort((short) 1018);
        // Reads the static RoomManager.currentRoomId instead of currentRoom.m_szRoomId, so the
        // exit packet addresses whatever room id that static field holds.
        exitBuffer.writeInt(RoomManager.currentRoomId);
        long currentUid = RoomManager.getInstance().currentUser.uid;
        exitBuffer.writeLong(currentUid);
        exitBuffer.writeInt(RoomManager.getInstance().currentStatus);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|请求退出|1018");

        return exitBuffer.toByteArray();
    }

    byte[] buildRoomOperationRequest(short optionType, int optionId, int optionParam) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;// 自己
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1026);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);// 自己
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeShort(optionType);// 操作的类型
        buffer.writeInt(optionId);
        buffer.writeInt(optionParam);// 参数
        buffer.writeByte((byte) 0);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|1026");

        return buffer.toByteArray();
    }

    /**
     * roomRuleId is written as an 8-byte long here, unlike the one-byte field of the same name in
     * buildUserManageRequest.
     */
    byte[] buildOperateUserRequest(long roomRuleId, byte userRuleId, int selectId) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1029);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeLong(roomRuleId);
        buffer.writeByte(userRuleId);
        buffer.writeInt(selectId);
        LogUtils.logInfoTagged("LiveRoom", TAG + "|对其他用户操作包|1029");
        return buffer.toByteArray();
    }

    /**
     * With "roomProx" the packet is code 1035 plus room id and uid; otherwise it is code 8002 plus
     * room id only. Both end with currentStatus, and unlike the other builders this one writes no
     * log line.
     */
    byte[] buildHeartbeatRequest() throws IOException {

        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        if ("roomProx".equals(RoomManager.getInstance().currentRoom.loginServerType)) {
            buffer.writeShort((short) 1035);
            buffer.writeInt(room.m_szRoomId);
            buffer.writeLong(user.uid);
        } else {
            buffer.writeShort((short) 8002);
            buffer.writeInt(room.m_szRoomId);
        }

        buffer.writeInt(RoomManager.getInstance().currentStatus);

        return buffer.toByteArray();
    }

    /**
     * Carries no currentStatus field. It sends the room password and a key that RoomUser.meck32Bit
     * derives from user.mesk.
     */
    byte[] buildLoginRequest() throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;
        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1039);// Identify
        buffer.writeInt(room.m_szRoomId);// RoomID
        buffer.writeShort((short) 1000);
        // roomPassword must not be null, since getBytes is called on it directly.
        byte[] pass = RoomManager.getInstance().roomPassword.getBytes("GB2312");
        buffer.writeShort((short) pass.length);
        buffer.writeBytes(pass, 0, pass.length);
        byte[] eck = RoomUser.meck32Bit(user.mesk);
        buffer.writeBytes(eck, 0, eck.length);

        buffer.writeShort((short) 8);
        buffer.writeLong(user.uid);
        buffer.writeLong(user.uid);

        // As a side effect, a null name on the shared currentUser is replaced, so later readers of
        // user.name get an empty string.
        String name = (user.name == null) ? "" : user.name;
        user.name = name;
        byte[] userName = name.getBytes("GB2312");
        buffer.writeShort((short) userName.length);
        buffer.writeBytes(userName, 0, userName.length);
        buffer.writeShort(user.m_wPhotoNum);

        buffer.writeByte((byte) (user.m_byUserRule));

        byte[] gSessionID32Bit = {-1, -1, -11, 63};
        buffer.writeBytes(gSessionID32Bit, 0, gSessionID32Bit.length);
        buffer.writeLong(user.m_i64EquipState);
        buffer.writeShort(user.m_wTuyaImage);
        // previousStatus is narrowed to a single byte.
        buffer.writeByte((byte) RoomManager.getInstance().previousStatus);
        buffer.writeByte((byte) 0);

        buffer.writeInt(28);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|登录包|1039");

        return buffer.toByteArray();
    }

    byte[] buildSendGiftRequest(long guestId, int giftId, int sendCount, int giftType) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1045);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeLong(guestId);// 礼物受赠者ID
        // A fixed zero byte sits between the recipient id and the gift id.
        buffer.writeByte((byte) 0);
        buffer.writeInt(giftId);// 礼物ID
        buffer.writeInt(sendCount);// 礼物数量
        buffer.writeInt(giftType);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|送礼物包|1045");

        return buffer.toByteArray();
    }

    public byte[] buildSendHornRequest(String content, byte bySubType, byte level, byte senderLevel, byte subSize,
                                       String sender, byte flag, int hornId) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1048);
        buffer.writeInt(room.m_szRoomId);

        buffer.writeLong(user.uid);// 自己
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeByte(bySubType); // 小喇叭类型
        buffer.writeByte(level);
        buffer.writeByte(senderLevel);
        buffer.writeByte(subSize);
        // sender and content are each length-prefixed GB2312 text, with flag and hornId written
        // between them.
        byte[] arr = sender.getBytes("GB2312");// 用户名称
        buffer.writeShort((short) arr.length);
        buffer.writeBytes(arr, 0, arr.length);
        buffer.writeByte(flag);
        buffer.writeInt(hornId);// 喇叭id
        byte[] arr1 = content.getBytes("GB2312");// 小喇叭内容
        buffer.writeShort((short) arr1.length);
        buffer.writeBytes(arr1, 0, arr1.length);
        LogUtils.logInfoTagged("LiveRoom", TAG + "|发送小喇叭|1048");
        return buffer.toByteArray();

    }

    byte[] buildProfileChangeRequest(short identify, String changeData) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;// 自己
        Room room = RoomManager.getInstance().currentRoom;

        DataBuffer buffer = new DataBuffer();
        // The field order differs from the other builders: the uid comes before the room id. The
        // caller's identify is written after a fixed byte 1, while the packet code stays 1054.
        buffer.writeShort((short) 1054);
        buffer.writeLong(user.uid);// 自己
        buffer.writeInt(room.m_szRoomId);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeByte((byte) 1);
        buffer.writeShort(identify);
        byte[] arr = changeData.getBytes("GB2312");
        buffer.writeShort((short) arr.length);
        buffer.writeBytes(arr, 0, arr.length);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|用户资料变化请求包|1054");

        return buffer.toByteArray();
    }

    public byte[] buildUserActionRequest(long userId, byte action, int data) throws IOException {
        RoomUser user = RoomManager.getInstance().currentUser;
        Room room = RoomManager.getInstance().currentRoom;
        DataBuffer buffer = new DataBuffer();
        // Addresses userId with a one-byte action and a 4-byte int argument after the usual
        // header.
        buffer.writeShort((short) 1175);
        buffer.writeInt(room.m_szRoomId);
        buffer.writeLong(user.uid);
        buffer.writeInt(RoomManager.getInstance().currentStatus);
        buffer.writeLong(userId);
        buffer.writeByte(action);
        buffer.writeInt(data);

        LogUtils.logInfoTagged("LiveRoom", TAG + "|对其他用户操作包|1075");
        return buffer.toByteArray();
    }

    public byte[] buildSendBundleGiftRequest(long gid, int number, int uid, int targetType) throws IOException {
        Room room = RoomManager.getInstance().currentRoom;
        RoomUser user = RoomManager.getInstance().currentUser;
        DataBuffer buffer = new DataBuffer();
        // Writes no currentStatus. The count is widened to 8 bytes, and the uid argument is a
        // 4-byte int, separate from the sender's 8-byte uid.
        buffer.writeShort((short) 1182);// send cmd
        buffer.writeInt(room.m_szRoomId);// roomId
        buffer.writeLong(user.uid);// 赠送礼物的用户id
        buffer.writeLong(gid);
        buffer.writeLong(number);// number
        buffer.writeInt(uid);
        buffer.writeInt(targetType);
        LogUtils.logInfoTagged("LiveRoom", TAG + "|发送包裹礼物|1182");
        return buffer.toByteArray();
    }

    /**
     * Needs no RoomManager state, only the code, clientType and the length-prefixed JSON text.
     * Characters that GB2312 cannot represent are encoded as the charset's replacement byte by
     * String.getBytes.
     */
    public byte[] buildSendJsonRequest(String jsonString, short clientType) throws IOException {
        DataBuffer buffer = new DataBuffer();
        buffer.writeShort((short) 1211);// send cmd
        buffer.writeShort(clientType);// clientType
        byte[] jsonBuffer = jsonString.getBytes("GB2312");
        buffer.writeShort((short) jsonBuffer.length);
        buffer.writeBytes(jsonBuffer, 0, jsonBuffer.length);
        LogUtils.logInfoTagged("LiveRoom", TAG + "|给房间服务期发送json字符串|1211");
        return buffer.toByteArray();
    }
}
