/*
 * Decodes binary room packets into typed objects, applies some of them to the shared RoomManager
 * state, and forwards selected ones to an Android Handler. onReceiveData reads a leading short
 * packet type and picks a reader method that consumes fields in a fixed wire order from a
 * DataBuffer. For login, join, leave, mic, nickname, uid-list and user-list packets it then runs a
 * handler that updates room state. Last, dispatch wraps the object in a Bundle and sends it only
 * if the type is in DELIVERED_TYPES. A login response installs the session cipher on the socket
 * manager, triggers the enter packets and resets the batch counter that handleUserList uses to
 * post periodic room reports.
 */
package com.eldanex.finance.liveroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.seldavel.lib_datastream.crypto.CipherMode;
import com.seldavel.lib_datastream.net.Packet;
import com.eldanex.finance.io.DataBuffer;
import com.eldanex.finance.io.PackedDateUtil;
import com.eldanex.finance.present.AudioConfig;
import com.eldanex.finance.present.EquipmentState;
import com.eldanex.finance.present.ExtendedUserActionPacket;
import com.eldanex.finance.present.ExtendedUserActionResponse;
import com.eldanex.finance.present.GiftNotify;
import com.eldanex.finance.present.GiftSendRequest;
import com.eldanex.finance.present.GiftSendResponse;
import com.eldanex.finance.present.JsonPacket;
import com.eldanex.finance.present.LeaveRoomNotify;
import com.eldanex.finance.present.ManagerOperation;
import com.eldanex.finance.present.ManagerOperation2;
import com.eldanex.finance.present.ManagerOperationPacket;
import com.eldanex.finance.present.MicConfigNotify;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.present.MicListNotify;
import com.eldanex.finance.present.PhotoInfo;
import com.eldanex.finance.present.PresentGoodsV3;
import com.eldanex.finance.present.PresentGoodsV4;
import com.eldanex.finance.present.PresentGoodsV4Ex;
import com.eldanex.finance.present.RoomLoginResponse;
import com.eldanex.finance.present.RoomMessage;
import com.eldanex.finance.present.RoomMessagePacket;
import com.eldanex.finance.present.RoomOperationResult;
import com.eldanex.finance.present.RoomPropertyData;
import com.eldanex.finance.present.RoomReport;
import com.eldanex.finance.present.UserActionPacket;
import com.eldanex.finance.present.UserActionRequest;
import com.eldanex.finance.present.UserActionResponse;
import com.eldanex.finance.present.UserNotifyMessage;
import com.eldanex.finance.present.VideoConfig;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.finance.room.bean.CMSAddress;
import com.eldanex.finance.room.bean.RoomUser;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class RoomPacketHandler {

    // Packet types that are forwarded to the handler
    private static final int[] DELIVERED_TYPES = {1002, 1040, 1007, 1047, 1043, 1046, 1033, 1009, 1025, 1026,
            1005, 1006, 1029, 1030, 1011, 100003, 100004, 100007, 100005, 100002, 1016, 1173, 1174, 1176, 1179,
            1172, 1180, 1015, 1157, 20001, 1184, 1183, 1185, 1212, 1211};
    /**
     * Bundle key under which dispatch stores the decoded object; it is package-private, so code in
     * this package that receives the Handler messages can read the payload back with the same key.
     */
    static final String RECEIVE_DATA_KEY = "receive_data";

    /**
     * Receives the cipher built in setEncryptKey and is asked to send the enter packets after a
     * login response with result 1.
     */
    private RoomSocketManager socketManager;
    /**
     * Target of every dispatched message; message.what carries the packet type, so receivers
     * switch on the same numbers as onReceiveData.
     */
    private Handler handler;
    /**
     * Cipher object built from the key in the login response; replaced each time a 1002 packet is
     * read through to its end.
     */
    private Packet packet;

    /**
     * Count of user-list batches (types 1040 and 1041) handled since the last successful login;
     * handleUserList posts a room report whenever it is a multiple of 10.
     */
    private int batchCount = 0;
    /**
     * Room id from the last successful login response, copied into locally posted room reports; 0
     * until a login succeeds.
     */
    private int roomId = 0;

    public RoomPacketHandler(RoomSocketManager socketManager, Handler handler) {
        this.socketManager = socketManager;
        this.handler = handler;
    }

    /**
     * Reads the 1174 gift layout. Only the V3 fields are on the wire, so the result wraps a filled
     * PresentGoodsV3 and no other PresentGoodsV4 field is set. Strings go through
     * DataBuffer.readString, so each string's encoded length decides where the next fixed-size
     * field starts.
     */
    private PresentGoodsV4 readPresentGoodsV4(DataBuffer ms)
            throws IOException {
        PresentGoodsV4 presentInfo = new PresentGoodsV4();

        PresentGoodsV3 v3 = new PresentGoodsV3();

        v3.m_lRoomID = ms.readInt();
        v3.m_i64SenderUserID = ms.readLong();
        v3.m_szSenderNickName = DataBuffer.readString(ms);
        v3.m_bySenderUserRule = ms.readByte();
        v3.m_lSenderUserState = ms.readInt();
        v3.m_i64SenderEquipState = ms.readLong();
        v3.m_i64RecvUserID = ms.readLong();
        v3.m_szRecvNickName = DataBuffer.readString(ms);
        v3.m_byRecvUserRule = ms.readByte();
        v3.m_lRecvUserState = ms.readInt();
        v3.m_i64RecvEquipState = ms.readLong();
        v3.m_lGoodsID = ms.readInt();
        v3.m_lBaseGoodsID = ms.readInt();
        v3.m_lGoodsCount = ms.readInt();
        v3.m_szDescribe = DataBuffer.readString(ms);
        v3.m_lGoodsTotal = ms.readInt();

        presentInfo.goodsV3 = v3;
        return presentInfo;
    }

    /**
     * Layout is an action request followed by two full user records, source then destination.
     * readExtendedActionPacket reuses this and appends its own fields, so the order of the three
     * reads must match the wire exactly.
     */
    private UserActionPacket readUserActionPacket(DataBuffer ms) throws IOException {
        final UserActionPacket packet = new UserActionPacket();
        UserActionRequest actionRQ = readActionRequest(ms);
        packet.actionRQ = actionRQ;
        RoomUser srcUser = readRoomUser(ms);
        RoomUser desUser = readRoomUser(ms);
        packet.srcUser = srcUser;
        packet.desUser = desUser;
        return packet;
    }

    /**
     * Same shape as readUserActionPacket, but the first part is the longer response form that also
     * carries a result code and a description.
     */
    private UserActionResponse readUserActionResponse(DataBuffer ms) throws IOException {
        final UserActionResponse pack = new UserActionResponse();
        UserActionRequest actionRS = readActionResponse(ms);
        pack.actionRS = actionRS;
        RoomUser sendUser = readRoomUser(ms);
        RoomUser receiveUser = readRoomUser(ms);
        pack.sendUser = sendUser;
        pack.receiveUser = receiveUser;
        return pack;
    }

    /**
     * Manager operation followed by the acting manager's user record and then the target's. Unlike
     * packet 1011, nothing here touches the mic slots; the object is only forwarded as 1179.
     */
    private ManagerOperationPacket readManagerOperationPacket(DataBuffer ms) throws IOException {
        ManagerOperationPacket packet = new ManagerOperationPacket();
        ManagerOperation2 op = readManagerOperation2(ms);
        packet.managerV1 = op;
        RoomUser user = readRoomUser(ms);
        RoomUser dstUser = readRoomUser(ms);
        packet.managerUser = user;
        packet.destUser = dstUser;
        return packet;
    }

    /**
     * Fixed header of user id, room id, session key and notify type, then a text field and a
     * trailing full user record.
     */
    private UserNotifyMessage readUserNotifyMessage(DataBuffer ms) throws IOException {
        final UserNotifyMessage pack = new UserNotifyMessage();
        pack.m_i64UserID = ms.readLong();
        pack.m_lRoomID = ms.readInt();
        pack.m_nSessionKey = ms.readInt();
        pack.m_byNotifyType = ms.readByte();
        pack.m_szNotifyInfo = DataBuffer.readString(ms);
        RoomUser userInfo = readRoomUser(ms);
        pack.m_oUserInfo = userInfo;
        return pack;
    }

    /**
     * Parses a complete action packet first, then three extra values: one long followed by two
     * ints, stored in that order.
     */
    private ExtendedUserActionPacket readExtendedActionPacket(DataBuffer ms) throws IOException {
        final UserActionPacket packet = readUserActionPacket(ms);
        final ExtendedUserActionPacket result = new ExtendedUserActionPacket(packet);
        result.m_i64ExtendPara1 = ms.readLong();
        result.m_i64ExtendPara2 = ms.readInt();
        result.m_i64ExtendPara3 = ms.readInt();
        return result;
    }

    /**
     * Response counterpart of readExtendedActionPacket: a full action response, then the same
     * long, int, int tail.
     */
    private ExtendedUserActionResponse readExtendedActionResponse(DataBuffer ms)
            throws IOException {
        final UserActionResponse pack = readUserActionResponse(ms);
        final ExtendedUserActionResponse result = new ExtendedUserActionResponse(pack);
        result.m_i64ExtendPara1 = ms.readLong();
        result.m_i64ExtendPara2 = ms.readInt();
        result.m_i64ExtendPara3 = ms.readInt();
        return result;
    }

    /**
     * The 1174 gift layout followed by two longs, holding the second equipment state of the sender
     * and then of the receiver.
     */
    private PresentGoodsV4Ex readPresentGoodsV4Ex(DataBuffer ms) throws IOException {
        final PresentGoodsV4 presentGoodsV4 = readPresentGoodsV4(ms);
        final PresentGoodsV4Ex result = new PresentGoodsV4Ex(presentGoodsV4);
        result.m_i64SenderEquipState2 = ms.readLong();
        result.m_i64RecvEquipState2 = ms.readLong();
        return result;
    }

    /**
     * Carries an inner type as a short and a JSON text. This class does not look inside the text;
     * the whole object is forwarded as 1212.
     */
    private JsonPacket readJsonPacket(DataBuffer ms) throws IOException {
        final JsonPacket packet = new JsonPacket();
        packet.packType = ms.readShort();
        packet.jsonString = DataBuffer.readString(ms);
        return packet;
    }

    /**
     * Reads the 20001 reply field by field. The three names at the end come in room, receiver,
     * sender order, which differs from the sender-first order of the numeric fields, so reordering
     * these reads would swap the names.
     */
    private GiftSendResponse readGiftSendResponse(DataBuffer ms) throws IOException {
        final GiftSendResponse packet = new GiftSendResponse();
        packet.m_iSvrID = ms.readInt();
        packet.m_iRoomID = ms.readInt();
        packet.m_iSessionKey = ms.readInt();
        packet.m_i64UserID = ms.readLong();
        packet.m_i64RecvUserID = ms.readLong();
        packet.m_i64ID = ms.readLong();
        packet.m_iBaseGoodsID = ms.readInt();
        packet.m_iGoodsId = ms.readInt();
        packet.m_iConsumedAmount = ms.readInt();
        packet.m_iGoodsCount = ms.readInt();
        packet.m_byResult = ms.readByte();
        packet.m_szDescribe = DataBuffer.readString(ms);
        packet.m_i64EquipState = ms.readLong();
        packet.m_i64EquipState2 = ms.readLong();
        packet.m_i64RecvState = ms.readLong();
        packet.m_i64RecvState2 = ms.readLong();
        packet.m_bySendUserRule = ms.readByte();
        packet.m_byRecvUserRule = ms.readByte();
        packet.m_iSendUserState = ms.readInt();
        packet.m_iRecvUserState = ms.readInt();
        packet.m_szRoomName = DataBuffer.readString(ms);
        packet.m_szRecvNickName = DataBuffer.readString(ms);
        packet.m_szSrcNickName = DataBuffer.readString(ms);
        return packet;
    }



    /**
     * A linear search of DELIVERED_TYPES decides whether the packet reaches the handler. Types
     * that onReceiveData parses but that are absent from the list (1013, 1024, 1041, 1053, 1175)
     * only get their side effects applied. Listed types with no parsing case, such as 100002 or
     * 1211, are sent with a null payload. The Message is taken from the Android pool, and data
     * must implement Serializable for the cast.
     */
    private void dispatch(int packType, Object data) {
        boolean willDeliver = false;
        for (int type : DELIVERED_TYPES) {
            if (type == packType) {
                willDeliver = true;
                break;
            }
        }
        if (willDeliver) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RECEIVE_DATA_KEY, (Serializable) data);
            Message message = Message.obtain();
            message.what = packType;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Drops the leaving user from the shared room list by uid; the notification is still forwarded
     * as 1006 afterwards.
     */
    private void handleLeaveRoom(LeaveRoomNotify data) {
        RoomManager.getInstance().removeUser(data.m_i64UserID);
    }

    /**
     * loginState becomes 2 whatever the result. Only result 1 resets the batch counter, so the
     * next user list posts a report at once. It also records the room id and sends the enter
     * packets. By this point readLoginResponse has already handed the new cipher to the socket
     * manager.
     */
    private void handleLoginResponse(RoomLoginResponse respData) {
        RoomManager.getInstance().loginState = 2;
        if (respData.m_byLoginResult == 1) {
            batchCount = 0;
            roomId = respData.m_lRoomID;
            socketManager.sendEnterPackets();
        }
    }

    /**
     * Replaces the list rather than appending to it: clearing first means a repeated 1024 packet
     * leaves only the latest uids, with nothing carried over from earlier packets.
     */
    private void applyPendingUids(ArrayList<Long> data) {
        RoomManager.getInstance().pendingUids.clear();
        RoomManager.getInstance().pendingUids.addAll(data);
    }

    /**
     * Used for 1005 joins; readUserWithComeinTip has already filled sortIndex before the user
     * reaches the room list.
     */
    private void addUser(RoomUser data) {
        RoomManager.getInstance().addUser(data);
    }

    /**
     * Acts only on operation type 5 with result 1; any other operation is just forwarded. A
     * nonzero target puts that user into the mic slot whose index is m_lOtherParam cast to short.
     * For example, target 1234 with param 2 fills slot 2 with user 1234, while a param of 65538
     * also truncates to slot 2. A zero target passes the param to moveMicToHidden instead.
     */
    private void handleManagerOperation(ManagerOperation2 data) {
        if (data.m_byOptType != 5 || data.m_byResult != 1)
            return;

        if (data.m_i64DstUserId != 0) {
            MicInfo mic = new MicInfo();
            mic.m_sMicIndex = (short) data.m_lOtherParam;
            mic.m_i64SpeakUserID = data.m_i64DstUserId;
            RoomManager.getInstance().setMicSlot(mic);
        }
        else {
            RoomManager.getInstance().moveMicToHidden(data.m_lOtherParam);
        }
    }


    /**
     * Writes each entry of a 1025 list into the room state in array order. onReceiveData calls it
     * only when the list's mic type is 0.
     */
    public void applyMicSlots(MicInfo[] array) {
        for (MicInfo mic: array)
            RoomManager.getInstance().setMicSlot(mic);
    }

    /**
     * Base user record: uid, name, photo number, rule byte, state, equipment state, image, second
     * equipment state and enter time, in that order. sortIndex is not set here. readUserListB
     * computes it afterwards, while user records inside composite packets such as 1173 or 1179
     * leave it unset.
     */
    private RoomUser readRoomUser(DataBuffer ms) throws IOException {
        RoomUser user = new RoomUser();
        user.uid = ms.readLong();
        user.name = DataBuffer.readString(ms);
        user.m_wPhotoNum = ms.readShort();
        user.m_byUserRule = DataBuffer.toUnsignedInt(ms.readByte());
        user.m_userState = ms.readInt();
        user.m_i64EquipState = ms.readLong();
        user.m_wTuyaImage =  ms.readShort();
        user.m_i64EquipState2 = ms.readLong();
        user.enterTime = ms.readLong();
        return user;
    }

    /**
     * Only a positive speaker uid updates the slot. A value of 0 or below leaves room state
     * unchanged, but the MicInfo is still forwarded as 1026.
     */
    private void handleMicSpeak(MicInfo mic) {
        if (mic.m_i64SpeakUserID > 0) {
            RoomManager.getInstance().setMicSlot(mic);
        }
    }

    /**
     * Builds the cipher in AES_C mode from the raw key bytes of the login response. It keeps the
     * result in the packet field and also passes it to the socket manager.
     */
    private void setEncryptKey(byte[] keyData) {
        packet = Packet.create(keyData, CipherMode.AES_C);
        socketManager.setCipher(packet);
    }

    /**
     * Handles 1013 by renaming a user already in the room list; unknown uids are ignored. Since
     * 1013 is not a delivered type, this rename is the packet's only effect.
     */
    private void updateNickname(PhotoInfo data) {
        RoomUser user = RoomManager.getInstance().findUserByUid(data.uid);
        if (user != null) {
            user.name = data.nickName;
        }
    }

    /**
     * Adds the batch and refreshes the visible list, then checks for a report before incrementing.
     * With the counter reset to 0 at login, batches 0, 10, 20 and so on each post a report. The
     * report is a local RoomReport carrying only roomId, sent through dispatch under 1172, the
     * same type as a report from the server.
     */
    private void handleUserList(ArrayList<RoomUser> data) {
        LogUtils.logInfoTagged("LiveRoom", data.toString());
        RoomManager.getInstance().addUsers(data);
        RoomManager.getInstance().refreshVisibleUsers();
        // Post a room report on every tenth user list batch
        if (batchCount % 10 == 0) {
            RoomReport roomReport = new RoomReport();
            roomReport.m_lRoomID = roomId;
            dispatch(1172, roomReport);
        }
        batchCount++;
    }

    /**
     * Guards array sizes read from signed wire fields. A short of 0x8000 reads as -32768 and would
     * otherwise fail with NegativeArraySizeException; as an IOException, onReceiveData logs it and
     * drops the packet. Zero passes and yields an empty array.
     */
    private static int checkLength(int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        return length;
    }

    /**
     * Reads the login reply in wire order, including a short length prefix that sizes the key
     * array. The cipher is installed at the end through setEncryptKey even when the login result
     * is not 1. An IOException earlier in the read leaves the previous cipher in place.
     */
    private RoomLoginResponse readLoginResponse(DataBuffer ms) throws IOException {
        RoomLoginResponse data = new RoomLoginResponse();
        data.m_i64UserID = ms.readLong();
        data.m_lRoomID = ms.readInt();
        data.m_byLoginResult = ms.readByte();
        data.m_szErrInfo = DataBuffer.readString(ms);
        data.m_lSessionKey = ms.readInt();

        data.m_wEncryKeyLen = ms.readShort();
        data.m_szEncryKey = new byte[checkLength(data.m_wEncryKeyLen)];
        ms.readBytes(data.m_szEncryKey, 0, data.m_wEncryKeyLen);

        data.m_wRoomMaxUser = ms.readShort();

        data.m_lRoomProperty = ms.readInt();
        data.m_lRoomState = ms.readInt();

        data.m_lNatIpAddr = ms.readInt();
        data.m_byMicCount = ms.readByte();
        data.m_byVideoCount = ms.readByte();

        data.m_szMcsAddr = DataBuffer.readString(ms);
        data.m_wMcsPort = ms.readShort();
        data.m_i64MOPID = ms.readLong();
        data.m_szVerifyKey = DataBuffer.readString(ms);

        // Shift binds tighter than &, so this takes bit 5 of the room state: 32 (0x20) gives 1, 31
        // gives 0, and 0x60 gives 1.
        data.allowedCheers = data.m_lRoomState >> 5 & 1;

        setEncryptKey(data.m_szEncryKey);

        return data;
    }

    /**
     * Join notice (1005). A leading int is skipped, then the base user fields follow with an extra
     * tip string between the image and the second equipment state, which is why readRoomUser
     * cannot be reused. sortIndex is filled here so the user can be added straight away.
     */
    private RoomUser readUserWithComeinTip(DataBuffer ms) throws IOException {
        ms.readInt();
        RoomUser user = new RoomUser();
        user.uid = ms.readLong();
        user.name = DataBuffer.readString(ms);
        user.m_wPhotoNum = ms.readShort();
        user.m_byUserRule = DataBuffer.toUnsignedInt(ms.readByte());
        user.m_userState = ms.readInt();
        user.m_i64EquipState = ms.readLong();
        user.m_wTuyaImage = ms.readShort();
        user.comeinTip = DataBuffer.readString(ms);
        user.m_i64EquipState2 = ms.readLong();
        user.enterTime = ms.readLong();
        user.sortIndex = PackedDateUtil.diffTicksWithBonus(user.uid, user.m_i64EquipState, user.m_byUserRule);
        return user;
    }

    /**
     * Leave notice: room, user and leave-type byte, then two strings, the reason before the tip.
     */
    private LeaveRoomNotify readLeaveRoom(DataBuffer ms) throws IOException {
        LeaveRoomNotify data = new LeaveRoomNotify();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        data.m_byLeaveType = ms.readByte();
        data.m_szReason = DataBuffer.readString(ms);
        data.m_szLeaveTip = DataBuffer.readString(ms);
        return data;
    }

    /**
     * The short after the private flag is read and discarded. m_wDataLen is stored but does not
     * bound any read; the font name and the message text are each taken whole with readString.
     */
    private RoomMessage readRoomMessage(DataBuffer ms) throws IOException {
        RoomMessage data = new RoomMessage();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        data.m_nSessionKey = ms.readInt();

        data.m_i64DstUserID = ms.readLong();
        data.m_bIsPrivate = ms.readByte();
        ms.readShort();
        data.m_wDataLen = ms.readShort();
        data.fontColor = ms.readInt();
        data.fontSize = ms.readShort();
        data.effects = ms.readInt();
        data.fontName = DataBuffer.readString(ms);
        data.txtMsg = DataBuffer.readString(ms);
        data.m_byWelcomeWord = ms.readByte();
        return data;
    }

    /**
     * Audio settings come first, then a signed count byte of video formats. checkLength rejects a
     * negative count with IOException, so a count byte of 0x80 or more drops the packet. Each
     * video entry is a fixed 10-byte record (byte, four shorts, byte), and the mic type and mic
     * count close the packet.
     */
    private MicConfigNotify readMicConfig(DataBuffer ms) throws IOException {
        MicConfigNotify config = new MicConfigNotify();
        config.m_lRoomID = ms.readInt();
        AudioConfig audioConf = new AudioConfig();
        audioConf.m_byCodeType = ms.readByte();
        audioConf.m_dwSamplesPerSec = ms.readInt();
        audioConf.m_wChannels = ms.readShort();
        audioConf.m_wBitsPerSample = ms.readShort();
        audioConf.m_wBandWidth = ms.readShort();
        audioConf.m_wPerPackTimes = ms.readShort();
        config.m_oAudioConfig = audioConf;

        config.m_nVideoTypeCount = ms.readByte();
        int[] lineEs = new int[checkLength(config.m_nVideoTypeCount)];
        ArrayList<VideoConfig> videoList = new ArrayList<VideoConfig>();
        for (int c = 0; c < config.m_nVideoTypeCount; c++) {
            VideoConfig info = new VideoConfig();
            info.m_byCodeType = ms.readByte();
            info.m_sFrameWidth = ms.readShort();
            info.m_sFrameHeight = ms.readShort();
            info.m_sColorSpace = ms.readShort();
            info.m_sFramesPerSec = ms.readShort();
            lineEs[c] = info.m_sFrameHeight;
            info.m_byVideoQuality = ms.readByte();
            LogUtils.logInfoTagged("LiveRoom", "RoomReadData|媒体配置信息包|1009|视频宽度:" + info.m_sFrameWidth
                    + "|视频高度:" + info.m_sFrameHeight + "|视频质量:"
                    + info.m_byVideoQuality);
            videoList.add(info);
        }
        config.m_szVideoConfig = videoList;
        config.m_byMicType = ms.readByte();
        config.m_byMicCount = ms.readByte();
        return config;
    }

    /**
     * Same fields as readManagerOperation without the trailing manager nickname; used for 1011 and
     * inside 1179 packets.
     */
    private ManagerOperation2 readManagerOperation2(DataBuffer ms) throws IOException {
        ManagerOperation2 data = new ManagerOperation2();
        data.m_i64ManagerId = ms.readLong();
        data.m_i64DstUserId = ms.readLong();
        data.m_byOptType = ms.readByte();
        data.m_lOtherParam = ms.readInt();
        data.m_byResult = ms.readByte();
        data.m_szDescribe = DataBuffer.readString(ms);
        return data;
    }

    /**
     * Photo/nick update: room, uid, session key, nickname and photo number. Only uid and nickname
     * are applied, in updateNickname.
     */
    private PhotoInfo readPhotoInfo(DataBuffer ms) throws IOException {
        PhotoInfo info = new PhotoInfo();
        info.roomId = ms.readInt();
        info.uid = ms.readLong();
        info.sessionKey = ms.readInt();
        info.nickName = DataBuffer.readString(ms);
        info.m_wPhotoNum = ms.readShort();
        return info;
    }

    /**
     * Handles 1015. Two ints around the uid are skipped, and only the new state is kept. A known
     * user gets the state and is re-added unless isHideInRoom reports it hidden. The returned
     * user, or null for an unknown uid, is what gets forwarded.
     */
    private RoomUser readUserState(DataBuffer ms) throws IOException {
        ms.readInt();
        long uid = ms.readLong();
        ms.readInt();
        int state = ms.readInt();
        RoomUser user = RoomManager.getInstance().findUserByUid(uid);
        if (user != null) {
            user.m_userState = state;
            if (!user.isHideInRoom()) {
                RoomManager.getInstance().addUser(user);
            }
        }
        return user;
    }

    /**
     * Each entry has a type and a length, but the length is only used for type 11 and unknown
     * types. Types 1 and 5 read exactly 4 bytes and type 15 reads one byte, whatever the length
     * says. Types 5 and 11 write into currentRoom and leave m_szDataBuff unset, yet the entry is
     * still added. The count is a signed byte, so a value of 0x80 or more gives an empty list.
     */
    private ArrayList<RoomPropertyData> readProperties(DataBuffer ms) throws IOException {
        ArrayList<RoomPropertyData> list = new ArrayList<RoomPropertyData>();
        byte count = ms.readByte();
        for (int i = 0; i < count; ++i) {
            RoomPropertyData data = new RoomPropertyData();
            data.m_wPropertyType = ms.readShort();
            data.m_sDataLen = ms.readShort();
            switch (data.m_wPropertyType) {
                case 1: {
                    data.m_szDataBuff = String.valueOf(ms.readInt());
                    break;
                }
                case 5: {
                    RoomManager.getInstance().currentRoom.m_lRoomState = ms.readInt();
                    break;
                }
                case 11: {
                    byte[] buffer = new byte[checkLength(data.m_sDataLen)];
                    ms.readBytes(buffer, 0, data.m_sDataLen);
                    // Text is decoded as GB2312; String's charset-name constructor reports an
                    // unsupported name as UnsupportedEncodingException, an IOException, which
                    // onReceiveData catches.
                    RoomManager.getInstance().currentRoom.noSayIng = new String(buffer, "GB2312");
                    break;
                }
                case 15: {
                    data.m_szDataBuff = String.valueOf(ms.readByte());
                    break;
                }
                default: {
                    byte[] buffer = new byte[checkLength(data.m_sDataLen)];
                    ms.readBytes(buffer, 0, data.m_sDataLen);
                    data.m_szDataBuff = new String(buffer, "GB2312");
                    break;
                }
            }

            list.add(data);
        }
        return list;
    }

    /**
     * Signed count byte: a count of 3 reads three longs, while a byte of 0x80 or more is negative
     * and yields an empty list with the longs left unread.
     */
    private ArrayList<Long> readUidList(DataBuffer ms) throws IOException {
        ArrayList<Long> list = new ArrayList<>();
        byte count = ms.readByte();
        for (int i = 0; i < count; ++i) {
            list.add(ms.readLong());
        }
        return list;
    }

    /**
     * A negative count throws before the try and drops the packet. Errors while reading entries
     * are logged instead of propagated, so a short packet leaves the remaining array slots null
     * and still tries to read the room id and mic type. If those reads fail too, the result keeps
     * the values MicListNotify starts with.
     */
    private MicListNotify readMicList(DataBuffer ms) throws IOException {
        MicListNotify data = new MicListNotify();
        short micCount = ms.readShort();
        final MicInfo[] mics = new MicInfo[checkLength(micCount)];
        try {
            for (int i = 0; i < micCount; i++) {
                MicInfo mic = new MicInfo();
                mic.m_sMicIndex = ms.readShort();
                mic.m_lMicState = ms.readInt();
                mic.m_i64ManagerID = ms.readLong();
                mic.m_sMicTime = ms.readShort();
                mic.m_i64SpeakUserID = ms.readLong();
                mic.m_lAudioChannelID = ms.readInt();
                mic.m_lVideoChannelID = ms.readInt();
                mics[i] = mic;
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        try {
            data.m_lRoomID = ms.readInt();
            data.m_byMicType = ms.readByte();
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        data.mic = mics;
        return data;
    }

    /**
     * Two ints are skipped, one before and one after the speaker uid; the mic type byte is widened
     * to short.
     */
    private MicInfo readMicInfo(DataBuffer ms) throws IOException {
        MicInfo data = new MicInfo();
        ms.readInt();
        data.m_i64SpeakUserID = ms.readLong();
        ms.readInt();
        data.m_sMicIndex = ms.readShort();
        data.m_lAudioChannelID = ms.readInt();
        data.m_lVideoChannelID = ms.readInt();
        data.m_byMicType = (short) ms.readByte();
        return data;
    }

    /**
     * Request part shared with readActionResponse, which adds a result and a description after
     * m_lOtherParam; both fill a UserActionRequest.
     */
    private UserActionRequest readActionRequest(DataBuffer ms) throws IOException {
        final UserActionRequest request = new UserActionRequest();
        request.m_lRoomID = ms.readInt();
        request.m_i64UserID = ms.readLong();
        request.m_nSessionKey = ms.readInt();
        request.m_i64DstUserId = ms.readLong();
        request.m_byOptType = ms.readByte();
        request.m_lOtherParam = ms.readInt();
        return request;
    }

    private UserActionRequest readActionResponse(DataBuffer ms) throws IOException {
        UserActionRequest data = new UserActionRequest();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        data.m_nSessionKey = ms.readInt();
        data.m_i64DstUserId = ms.readLong();
        data.m_byOptType = ms.readByte();
        data.m_lOtherParam = ms.readInt();
        data.m_lResult = ms.readInt();
        data.m_szDescribe = DataBuffer.readString(ms);
        return data;
    }

    /**
     * Keeps only entries whose server type is 41 and returns them in random order. The room id
     * read here is a local that shadows the field, so parsing addresses never changes the roomId
     * used for reports.
     */
    private ArrayList<CMSAddress> readCmsAddresses(DataBuffer ms) throws IOException {
        ArrayList<CMSAddress> list = new ArrayList<CMSAddress>();
        ArrayList<CMSAddress> shuffled = new ArrayList<CMSAddress>();

        int roomId = ms.readInt();
        ms.readInt();
        short count = ms.readShort();

        for (int i = 0; i < count; i++) {
            CMSAddress cms = new CMSAddress();
            cms.m_wSvrType = ms.readShort();
            cms.m_lSvrID = ms.readInt();
            cms.m_bSvrState = ms.readByte();
            cms.m_byIspType = ms.readByte();
            cms.roomId = roomId;
            cms.roomIp = DataBuffer.readString(ms);
            cms.roomPort = ms.readShort();
            if (cms.m_wSvrType == 41) {
                list.add(cms);
            }
        }

        // shuffle
        int originalSize = list.size();
        // originalSize is not updated, so the scale stays fixed while the list shrinks. Example:
        // with 3 addresses and a random value of 0.5, 0.5*3*100 = 150, and 150 % 3 picks index 0.
        // Each pass moves one entry, so shuffled ends up holding every type 41 address exactly once.
        while (list.size() > 0) {
            int pick = (int) (Math.random() * originalSize * 100.0) % list.size();
            shuffled.add(list.remove(pick));
        }

        return shuffled;
    }

    /**
     * 1033 layout: the same fields as readManagerOperation2 plus the manager's nickname at the
     * end.
     */
    private ManagerOperation readManagerOperation(DataBuffer ms) throws IOException {
        ManagerOperation data = new ManagerOperation();
        data.m_i64ManagerId = ms.readLong();
        data.m_i64DstUserId = ms.readLong();
        data.m_byOptType = ms.readByte();
        data.m_lOtherParam = ms.readInt();
        data.m_byResult = ms.readByte();
        data.m_szDescribe = DataBuffer.readString(ms);
        data.m_szManagerNickName = DataBuffer.readString(ms);
        return data;
    }

    /**
     * 1040 layout: user records without the enter time, so this loop cannot use readRoomUser. A
     * leading int is skipped, and the count is a signed short, so a negative count gives an empty
     * list.
     */
    private ArrayList<RoomUser> readUserListA(DataBuffer ms) throws IOException {
        ms.readInt();
        short count = ms.readShort();
        ArrayList<RoomUser> list = new ArrayList<RoomUser>();

        for (int i = 0; i < count; ++i) {
            RoomUser data = new RoomUser();
            data.uid = ms.readLong();
            data.name = DataBuffer.readString(ms);
            data.m_wPhotoNum = ms.readShort();
            data.m_byUserRule = DataBuffer.toUnsignedInt(ms.readByte());
            data.m_userState = ms.readInt();
            data.m_i64EquipState = ms.readLong();
            data.m_wTuyaImage = ms.readShort();
            data.m_i64EquipState2 = ms.readLong();
            data.sortIndex = PackedDateUtil.diffTicksWithBonus(data.uid, data.m_i64EquipState, data.m_byUserRule);
            list.add(data);
        }

        return list;
    }

    /**
     * 1041 layout uses full readRoomUser records, enter time included; sortIndex is computed for
     * each entry as in readUserListA.
     */
    private ArrayList<RoomUser> readUserListB(DataBuffer ms) throws IOException {
        ms.readInt();
        short count = ms.readShort();
        ArrayList<RoomUser> list = new ArrayList<RoomUser>();

        for (int i = 0; i < count; ++i) {
            RoomUser data = readRoomUser(ms);
            data.sortIndex = PackedDateUtil.diffTicksWithBonus(data.uid, data.m_i64EquipState, data.m_byUserRule);
            list.add(data);
        }
        return list;
    }

    /**
     * Equipment update for one user: room, uid and both equipment state longs, forwarded as 1043
     * without changing the room list.
     */
    private EquipmentState readEquipmentState(DataBuffer ms) throws IOException {
        EquipmentState data = new EquipmentState();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        data.m_i64EquipState = ms.readLong();
        data.m_i64EquipState2 = ms.readLong();
        return data;
    }

    /**
     * The int between the sender and receiver ids is read and discarded.
     */
    private GiftSendRequest readGiftRequest(DataBuffer ms) throws IOException {
        final GiftSendRequest data = new GiftSendRequest();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        ms.readInt();
        data.m_i64RecvUserID = ms.readLong();
        data.m_bIsPrivate = ms.readByte();
        data.m_lGoodsID = ms.readInt();
        data.m_lBaseGoodsID = ms.readInt();
        data.m_lGoodsCount = ms.readInt();
        data.m_byResult = ms.readByte();
        data.m_szDescribe = DataBuffer.readString(ms);
        return data;
    }

    /**
     * Each nickname follows its id directly: sender id and name, then receiver id and name, then
     * the goods fields.
     */
    private GiftNotify readGiftNotify(DataBuffer ms) throws IOException {
        final GiftNotify data = new GiftNotify();
        data.m_lRoomID = ms.readInt();
        data.m_i64UserID = ms.readLong();
        data.m_szSrcNickName = DataBuffer.readString(ms);
        data.m_i64RecvUserID = ms.readLong();
        data.m_szRecvNickName = DataBuffer.readString(ms);
        data.m_lGoodsID = ms.readInt();
        data.m_lBaseGoodsID = ms.readInt();
        data.m_lGoodsCount = ms.readInt();
        data.m_szDescribe = DataBuffer.readString(ms);
        return data;
    }

    /**
     * Handles 1053 and returns null on every path; 1053 is not a delivered type in any case. For
     * an unknown uid the rest of the packet stays unread. For a known user a short is skipped,
     * then the change type picks the field: 0 replaces the name, 5 the image, 4 reads nothing, and
     * any other type consumes and discards one string. sortIndex is then recomputed.
     */
    private String readUserNick(DataBuffer ms) throws IOException {
        ms.readInt();
        final long uid = ms.readLong();
        ms.readByte();
        short type = ms.readShort();
        RoomUser user = RoomManager.getInstance().findUserByUid(uid);
        if (user != null) {
            ms.readShort();
            switch (type) {
                case 0: {
                    user.name = DataBuffer.readString(ms);
                    break;
                }
                case 4: {
                    break;
                }
                case 5: {
                    user.m_wTuyaImage = ms.readShort();
                    break;
                }
                default: {
                    DataBuffer.readString(ms);
                    break;
                }
            }
            user.sortIndex = PackedDateUtil.diffTicksWithBonus(user.uid, user.m_i64EquipState, user.m_byUserRule);
        }
        return null;
    }

    /**
     * Single address together with the mic type and mic index it applies to.
     */
    private CMSAddress readCmsAddress(DataBuffer ms) throws IOException {
        CMSAddress address = new CMSAddress();
        address.roomId = ms.readInt();
        address.m_byMicType = ms.readByte();
        address.m_sMicIndex = ms.readShort();
        address.roomIp = DataBuffer.readString(ms);
        address.roomPort = ms.readShort();
        return address;
    }

    /**
     * Result of a room operation, forwarded as 1157: room, session key, result byte, both user ids
     * and a description.
     */
    private RoomOperationResult readRoomOperationResult(DataBuffer ms) throws IOException {
        final RoomOperationResult result = new RoomOperationResult();
        result.m_lRoomID = ms.readInt();
        result.m_lSessionKey = ms.readInt();
        result.m_byResult = ms.readByte();
        result.m_i64UsrId = ms.readLong();
        result.m_i64DstUserId = ms.readLong();
        result.m_szDescribe = DataBuffer.readString(ms);
        return result;
    }

    /**
     * Server room report with user counts and report time; locally posted reports from
     * handleUserList reuse the same type 1172 but fill only the room id.
     */
    private RoomReport readRoomReport(DataBuffer ms) throws IOException {
        final RoomReport report = new RoomReport();
        report.m_lRoomID = ms.readInt();
        report.m_lNumUser = ms.readInt();
        report.m_i64ReportTime = ms.readLong();
        report.m_lRoomBaseUserNum = ms.readInt();
        return report;
    }

    /**
     * Message body in the 1007 layout followed by the sender's and receiver's user records.
     */
    private RoomMessagePacket readRoomMessagePacket(DataBuffer ms) throws IOException {
        final RoomMessagePacket packet = new RoomMessagePacket();
        packet.msg = readRoomMessage(ms);
        RoomUser srcUser = readRoomUser(ms);
        RoomUser desUser = readRoomUser(ms);
        packet.sendUser = srcUser;
        packet.receiveUser = desUser;
        return packet;
    }

    /**
     * Each call decodes one packet: the first short is the type, and the matching reader consumes
     * the rest. Side-effect handlers run before dispatch, so the Handler sees room state that
     * already reflects the packet. Only IOException is caught; when one occurs, nothing is
     * dispatched and that packet's handler does not run.
     */
    public void onReceiveData(byte[] bytes) {
        DataBuffer ms = new DataBuffer(bytes);

        try {
            short packType = ms.readShort();
            LogUtils.logInfoTagged("LiveRoom", "onReceiveData|packType=" + packType);

            // Stays null for types without a case and for readers that return null, such as
            // readUserNick.
            Object data = null;
            switch (packType) {
                case 1002: {
                    RoomLoginResponse v = readLoginResponse(ms);
                    data = v;
                    // Runs after readLoginResponse, so the cipher is already set when the enter
                    // packets are sent.
                    handleLoginResponse(v);
                    break;
                }
                case 1009: {
                    data = readMicConfig(ms);
                    break;
                }
                case 1007: {
                    data = readRoomMessage(ms);
                    break;
                }
                case 1005: {
                    RoomUser t = readUserWithComeinTip(ms);
                    data = t;
                    addUser(t);
                    break;
                }
                case 1006: {
                    LeaveRoomNotify t = readLeaveRoom(ms);
                    data = t;
                    handleLeaveRoom(t);
                    break;
                }
                case 1011: {
                    final ManagerOperation2 v = readManagerOperation2(ms);
                    data = v;
                    handleManagerOperation(v);
                    break;
                }
                case 1013: {
                    PhotoInfo v = readPhotoInfo(ms);
                    data = v;
                    updateNickname(v);
                    break;
                }
                case 1015: {
                    data = readUserState(ms);
                    break;
                }
                case 1040: {
                    ArrayList<RoomUser> v = readUserListA(ms);
                    data = v;
                    handleUserList(v);
                    break;
                }
                case 1041: {
                    ArrayList<RoomUser> v = readUserListB(ms);
                    data = v;
                    handleUserList(v);
                    break;
                }
                case 1025: {
                    final MicListNotify v = readMicList(ms);
                    data = v;
                    // Only mic type 0 lists update the slots; other types skip this step, and type
                    // 2 is also kept from the handler below.
                    if (v.m_byMicType == 0) {
                        applyMicSlots(v.mic);
                    }
                    break;
                }
                case 1026: {
                    final MicInfo v = readMicInfo(ms);
                    data = v;
                    handleMicSpeak(v);
                    break;
                }
                case 1043: {
                    data = readEquipmentState(ms);
                    break;
                }
                case 1046: {
                    final GiftSendRequest v = readGiftRequest(ms);
                    data = v;
                    break;
                }
                case 1047: {
                    final GiftNotify v = readGiftNotify(ms);
                    data = v;
                    break;
                }
                case 1053: {
                    data = readUserNick(ms);
                    break;
                }
                case 1033: {
                    final ManagerOperation v = readManagerOperation(ms);
                    data = v;
                    break;
                }
                case 1157: {
                    final RoomOperationResult v = readRoomOperationResult(ms);
                    data = v;
                    break;
                }
                case 1172: {
                    final RoomReport v = readRoomReport(ms);
                    data = v;
                    break;
                }
                case 1016: {
                    data = readProperties(ms);
                    break;
                }
                case 1029: {
                    data = readActionRequest(ms);
                    break;
                }
                case 1030: {
                    data = readActionResponse(ms);
                    break;
                }
                case 1174: {
                    data = readPresentGoodsV4(ms);
                    break;
                }
                case 1179: {
                    data = readManagerOperationPacket(ms);
                    break;
                }
                case 1180: {
                    data = readUserNotifyMessage(ms);
                    break;
                }
                case 1173: {
                    data = readRoomMessagePacket(ms);
                    break;
                }
                case 1175: {
                    data = readUserActionPacket(ms);
                    break;
                }
                case 1176: {
                    data = readUserActionResponse(ms);
                    break;
                }
                case 20001: {
                    data = readGiftSendResponse(ms);
                    break;
                }
                case 1185: {
                    data = readPresentGoodsV4Ex(ms);
                    break;
                }
                case 1183: {
                    data = readExtendedActionPacket(ms);
                    break;
                }
                case 1184: {
                    data = readExtendedActionResponse(ms);
                    break;
                }
                case 1212: {
                    final JsonPacket v = readJsonPacket(ms);
                    data = v;
                    break;
                }
                case 1024: {
                    ArrayList<Long> v = readUidList(ms);
                    data = v;
                    applyPendingUids(v);
                    break;
                }
                default: {
                    break;
                }
            }

            // Mic lists of type 2 are not forwarded
            final boolean isPrivateHostMicListNotify = (packType == 1025) && (((MicListNotify) data).m_byMicType == 2);
            // The cast in the line above runs only for 1025 because && short-circuits, and for
            // that type data holds the non-null MicListNotify from readMicList.
            if (!isPrivateHostMicListNotify) {
                dispatch(packType, data);
            }
        } catch (IOException e) {
            LogUtils.printThrowable(e);
        }
    }

}
