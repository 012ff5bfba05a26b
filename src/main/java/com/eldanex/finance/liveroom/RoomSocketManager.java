/*
 * Owns the room's TCP connection and its heartbeat. enterRoom drops any old socket, connects to
 * the CAS address and port stored on RoomManager's current room, sets the packet cipher and sends
 * the login request. Outgoing requests are built by RoomPacketWriter, encoded through the socket's
 * packet and sent. Incoming bytes flow through RoomSocketListener to a RoomPacketHandler that
 * shares this manager's RoomMessageHandler. Send errors, and receive errors containing the
 * timed-out text, tear down the socket and heartbeat and post message 100002 after
 * RoomManager.RECONNECT_DELAY_MS. The heartbeat reposts itself every 10 seconds until it is
 * stopped or released.
 */
package com.eldanex.finance.liveroom;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.seldavel.lib_datastream.crypto.CipherMode;
import com.seldavel.lib_datastream.net.Packet;
import com.seldavel.lib_datastream.net.SocketListener;
import com.seldavel.lib_datastream.net.TcpConnection;
import com.eldanex.finance.helper.BindPhoneChecker;
import com.eldanex.finance.callback.RoomCallback;
import com.eldanex.finance.room.bean.Room;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.bean.message.RoomStreamRequestMessage;
import com.eldanex.lib_base.concurrent.GatedRunnable;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.IOException;

public class RoomSocketManager {
    /**
     * Milliseconds between heartbeats after the first one.
     */
    private static final int HEARTBEAT_INTERVAL = 10000;
    /**
     * Milliseconds from startHeartbeat until the first heartbeat.
     */
    private static final int HEARTBEAT_START_DELAY = 2000;
    private RoomCallback.Stub callback;
    private BindPhoneChecker bindPhoneChecker;
    /**
     * Null until connectSocket succeeds, and null again after disconnectSocket or release. Most
     * send methods use it without a null check, so a call without a socket throws
     * NullPointerException, which is either logged or passed to the caller.
     */
    private TcpConnection socket = null;
    /**
     * Each run sends one heartbeat and schedules the next. startHeartbeat resumes it and
     * stopHeartbeat pauses it.
     */
    private final GatedRunnable heartbeatRunnable = new GatedRunnable() {
        @Override
        public void doWork() {
            RoomSocketManager.this.sendHeartbeat();
            if (RoomSocketManager.this.messageHandler != null) {
                // The chain continues until stopHeartbeat removes the post and pauses the gate.
                RoomSocketManager.this.messageHandler.postDelayed(RoomSocketManager.this.heartbeatRunnable, HEARTBEAT_INTERVAL);
            }
        }
    };
    /**
     * The heartbeat, the reconnect message, sendTick and the chat echo are all posted to this one
     * handler, and the packet handler receives it too.
     */
    private final RoomMessageHandler messageHandler = new RoomMessageHandler(this);
    /**
     * Field initializers run in textual order. messageHandler must be declared above this line, or
     * RoomPacketHandler would receive null.
     */
    private final SocketListener socketListener = new RoomSocketListener(new RoomPacketHandler(this, this.messageHandler));

    public RoomPacketWriter packetWriter = new RoomPacketWriter();

    /**
     * Reads the CAS address and port from RoomManager's current room, so getServerSuccess must set them
     * first. Any exception is only logged, which can leave socket null or partly set up; callers
     * then fail inside their own catch.
     */
    private void connectSocket() {
        try {
            String casAddress = RoomManager.getInstance().currentRoom.CasAddress;
            int casPort = RoomManager.getInstance().currentRoom.casPort;
            LogUtils.logInfoTagged("LiveRoom", "CAS房间Socket:ip:" + casAddress + " port:" + casPort);
            TcpConnection tcpConnection = new TcpConnection(casAddress, casPort);
            this.socket = tcpConnection;
            tcpConnection.timedSend = true;
            tcpConnection.setListener(this.socketListener);
            // The cipher is set per connection, and setCipher can replace it later on the same
            // socket.
            this.socket.packet = Packet.create("ROOM_CIPHER_KEY_PLACEHOLDER_0001".getBytes("GB2312"), CipherMode.AES_C);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Passes received bytes to the packet handler. Parse exceptions are logged and are not thrown
     * back to the connection.
     */
    private class RoomSocketListener implements SocketListener {
        private final RoomPacketHandler packetHandler;

        public RoomSocketListener(RoomPacketHandler packetHandler) {
            this.packetHandler = packetHandler;
        }

        @Override
        public void onSendError(int what, String msg) {
            LogUtils.logWarnTagged("LiveRoom", " onDisconnect 链接断开：what=" + what + "|msg:" + msg);
            RoomSocketManager.this.reconnect();
        }

        @Override
        public void onReceive(byte[] data) {
            try {
                this.packetHandler.onReceiveData(data);
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }

        @Override
        public void onReceiveError(int what, String msg) {
            LogUtils.logWarnTagged("LiveRoom", " onError 链接失败：what=" + what + "|msg:" + msg);
            if (msg.contains(RoomManager.TIMED_OUT_MESSAGE)) {
                RoomSocketManager.this.reconnect();
            }
        }
    }

    /**
     * Closes the socket and stops the heartbeat first, so no heartbeat is sent on a dead
     * connection. Then it posts message 100002 to the handler after 3000 ms.
     */
    private void reconnect() {
        LogUtils.logWarnTagged("LiveRoom", "与服务器链接断开,3秒后尝试重新链接");
        disconnectSocket();
        stopHeartbeat();
        RoomMessageHandler roomMessageHandler = this.messageHandler;
        if (roomMessageHandler != null) {
            roomMessageHandler.sendEmptyMessageDelayed(100002, RoomManager.RECONNECT_DELAY_MS);
        }
    }

    public void setCallback(RoomCallback.Stub stub) {
        this.callback = stub;
    }

    /**
     * Does nothing while no socket exists.
     */
    public void setCipher(Packet packet) {
        TcpConnection tcpConnection = this.socket;
        if (tcpConnection != null) {
            tcpConnection.packet = packet;
        }
    }

    /**
     * Stops any running chain first, so repeated calls never leave two chains running. Started at
     * time 0, heartbeats go out at 2, 12, 22 seconds and so on.
     */
    public void startHeartbeat() {
        stopHeartbeat();
        if (this.messageHandler != null) {
            this.heartbeatRunnable.resume();
            this.messageHandler.postDelayed(this.heartbeatRunnable, HEARTBEAT_START_DELAY);
        }
    }

    public void stopHeartbeat() {
        RoomMessageHandler roomMessageHandler = this.messageHandler;
        if (roomMessageHandler != null) {
            roomMessageHandler.removeCallbacks(this.heartbeatRunnable);
            this.heartbeatRunnable.pause();
        }
    }

    /**
     * Returns quietly when there is no socket. Encode or send errors are only logged.
     */
    public void sendHeartbeat() {
        TcpConnection tcpConnection = this.socket;
        if (tcpConnection == null) {
            return;
        }
        try {
            byte[] encode = tcpConnection.packet.encode(this.packetWriter.buildHeartbeatRequest());
            this.socket.send(encode);
            LogUtils.logInfoTagged("LiveRoom", "发送心跳包1035");
        } catch (Exception e) {
            LogUtils.logWarnTagged("LiveRoom", e.toString());
        }
    }

    /**
     * The socket is set to null only if disconnect does not throw.
     */
    public void disconnectSocket() {
        try {
            TcpConnection tcpConnection = this.socket;
            if (tcpConnection != null) {
                tcpConnection.disconnect();
                this.socket = null;
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    public Handler getHandler() {
        return this.messageHandler;
    }

    public RoomCallback.Stub getCallback() {
        return this.callback;
    }

    /**
     * Posts message 100005 to the handler.
     */
    public void sendTick() {
        try {
            if (this.messageHandler != null) {
                this.messageHandler.sendEmptyMessage(100005);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * The room is stored before connectSocket because connectSocket reads the address and port
     * from RoomManager's current room. If connecting failed and socket is null, the login send
     * throws and the exception is only logged.
     */
    public void enterRoom(Room room) {
        RoomManager.getInstance().loginState = 1;
        RoomManager.getInstance().currentRoom = room;
        disconnectSocket();
        connectSocket();
        try {
            byte[] encode = this.socket.packet.encode(this.packetWriter.buildLoginRequest());
            this.socket.send(encode);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
        RoomManager.getInstance().loginState = 1;
    }

    /**
     * Unlike disconnectSocket, this also removes every pending post and message from the handler,
     * including heartbeats and a queued reconnect.
     */
    public void release() {
        try {
            if (this.socket != null) {
                this.socket.disconnect();
                this.socket = null;
            }
            if (this.messageHandler != null) {
                this.heartbeatRunnable.pause();
                this.messageHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Sends only while a socket exists and is connected. Otherwise the request is skipped without
     * notice.
     */
    public void sendExitRoomRequest() {
        try {
            TcpConnection tcpConnection = this.socket;
            if (tcpConnection != null && tcpConnection.connected) {
                byte[] buildExitRoomRequest = this.packetWriter.buildExitRoomRequest();
                this.socket.send(this.socket.packet.encode(buildExitRoomRequest));
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Sends server info requests 1, 2 and 0 in that order. Between 1 and 2 it sends the stream
     * request JSON for the current room with type 3014, if one exists. The first exception stops
     * the remaining sends and is logged.
     */
    public void sendEnterPackets() {
        try {
            byte[] buildServerInfoRequest = this.packetWriter.buildServerInfoRequest((short) 1);
            this.socket.send(this.socket.packet.encode(buildServerInfoRequest));
            String sentMsg = RoomStreamRequestMessage.getSentMsg(RoomManager.getInstance().currentRoom.m_szRoomId);
            if (StringExtKt.isNotNullOrEmpty(sentMsg)) {
                sendMessage(sentMsg, (short) 3014);
            }
            byte[] buildServerInfoRequest2 = this.packetWriter.buildServerInfoRequest((short) 2);
            this.socket.send(this.socket.packet.encode(buildServerInfoRequest2));
            byte[] buildServerInfoRequest3 = this.packetWriter.buildServerInfoRequest((short) 0);
            this.socket.send(this.socket.packet.encode(buildServerInfoRequest3));
        } catch (IOException e) {
            LogUtils.printThrowable(e);
        } catch (Exception e2) {
            LogUtils.printThrowable(e2);
        }
    }

    /**
     * From here on, most send methods pass exceptions to the caller, including
     * NullPointerException when no socket exists.
     */
    public void sendPacketNine() throws Exception {
        byte[] buildServerInfoRequest = this.packetWriter.buildServerInfoRequest((short) 9);
        this.socket.send(this.socket.packet.encode(buildServerInfoRequest));
    }

    public void sendProfileChange(String changeData) throws Exception {
        byte[] buildProfileChangeRequest = this.packetWriter.buildProfileChangeRequest((short) 0, changeData);
        this.socket.send(this.socket.packet.encode(buildProfileChangeRequest));
    }

    public void sendPacketEighteen(long userId, int selectId) throws Exception {
        byte[] buildOperateUserRequest = this.packetWriter.buildOperateUserRequest(userId, (byte) 18, selectId);
        TcpConnection tcpConnection = this.socket;
        tcpConnection.send(tcpConnection.packet.encode(buildOperateUserRequest));
    }

    public void sendPaidGift(long uid, int giftId, int giftTypeId, int num) throws Exception {
        byte[] buildSendGiftRequest = this.packetWriter.buildSendGiftRequest(uid, giftId, giftTypeId, num);
        this.socket.send(this.socket.packet.encode(buildSendGiftRequest));
    }

    public void sendUserManage(long userId, long manager, short roomRuleId, int userRuleId, String byReason) throws Exception {
        byte[] buildUserManageRequest = this.packetWriter.buildUserManageRequest(userId, manager, roomRuleId, userRuleId, byReason);
        this.socket.send(this.socket.packet.encode(buildUserManageRequest));
    }

    public void sendRoomOperation(short optionType, int optionId, int optionParam) throws Exception {
        byte[] buildRoomOperationRequest = this.packetWriter.buildRoomOperationRequest(optionType, optionId, optionParam);
        this.socket.send(this.socket.packet.encode(buildRoomOperationRequest));
    }

    /**
     * Creates the bind-phone checker once, with binding required. Both callbacks of the check send
     * the chat and echo it, so the message is sent whichever callback runs.
     */
    public void sendTextMessage(final long receiverUid, final String content, final boolean isPriv, Context context, View view, final RoomUser roomUser) throws Exception {
        if (this.bindPhoneChecker == null) {
            this.bindPhoneChecker = new BindPhoneChecker(null);
            this.bindPhoneChecker.setMustBind(true);
        }
        this.bindPhoneChecker.checkBindPhone(view, new BindPhoneChecker.BindCallback(context) {
            @Override
            public void onCheckFailed(View target, int tag1, int tag2) {
                RoomSocketManager.this.sendChatAndEcho(receiverUid, content, isPriv, roomUser);
            }

            @Override
            public void onMustBind(View target, int tag) {
                RoomSocketManager.this.sendChatAndEcho(receiverUid, content, isPriv, roomUser);
            }
        }, 0, 5);
    }

    public void sendPacketFive(long uid, int userRuleId) throws Exception {
        // Uses the same uid as both the target user and the manager, with rule id 5 and an empty
        // reason.
        byte[] buildUserManageRequest = this.packetWriter.buildUserManageRequest(uid, uid, (short) 5, userRuleId, "");
        this.socket.send(this.socket.packet.encode(buildUserManageRequest));
    }

    public void sendPackageGift(long uid, int giftId, int giftTypeId, int num) throws Exception {
        byte[] buildSendBundleGiftRequest = this.packetWriter.buildSendBundleGiftRequest(uid, giftId, giftTypeId, num);
        this.socket.send(this.socket.packet.encode(buildSendBundleGiftRequest));
    }

    public void sendUserState(long uid, int userState) throws Exception {
        byte[] buildUserStateRequest = this.packetWriter.buildUserStateRequest(uid, userState);
        this.socket.send(this.socket.packet.encode(buildUserStateRequest));
    }

    /**
     * isPriv is encoded as byte 1 or 0. Exceptions are printed and not rethrown.
     */
    public void sendChatPacket(long receiverUid, String content, boolean isPriv) {
        try {
            byte[] buildChatMessage = this.packetWriter.buildChatMessage(receiverUid, 0, (short) 12, 0, "宋", content, isPriv ? (byte) 1 : (byte) 0);
            this.socket.send(this.socket.packet.encode(buildChatMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 100 ms after sending, passes the message to RoomLoader as sent from the current user to
     * roomUser, whether or not the send succeeded.
     */
    private void sendChatAndEcho(final long receiverUid, final String content, final boolean isPriv, final RoomUser roomUser) {
        sendChatPacket(receiverUid, content, isPriv);
        RoomMessageHandler roomMessageHandler = this.messageHandler;
        if (roomMessageHandler != null) {
            roomMessageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RoomLoader.getInstance().onChatMsg(RoomManager.getInstance().currentUser, roomUser, content, isPriv);
                }
            }, 100L);
        }
    }

    /**
     * Skipped without notice when there is no connected socket. The JSON is logged before it is
     * sent.
     */
    public void sendMessage(String jsonString, short clientType) {
        try {
            if (this.socket != null && this.socket.connected) {
                LogUtils.logInfoTagged("LiveRoom", jsonString);
                byte[] buildSendJsonRequest = this.packetWriter.buildSendJsonRequest(jsonString, clientType);
                this.socket.send(this.socket.packet.encode(buildSendJsonRequest));
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
