/*
 * Keeps one live-room screen in step with the room connection held by RoomManager, across the
 * screen's lifecycle. startLiveRoom records the activity, listener and room id and then runs
 * onResume. onResume calls initRoomState, which attaches a fresh LoaderCallback to the socket, and
 * enters the room if the connection is elsewhere. onPause detaches that callback and onFinish
 * drops every per-screen reference. Dialogs all pass through showDialog, which keeps a single
 * current one in currentDialog, while shared counts and room state live on the RoomManager
 * singleton.
 */
package com.eldanex.finance.liveroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.io.DataBuffer;
import com.eldanex.finance.callback.RoomCallback;
import com.eldanex.finance.component.live.LiveRoomView;
import com.eldanex.finance.present.EquipmentState;
import com.eldanex.finance.present.ExtendedUserActionPacket;
import com.eldanex.finance.present.ExtendedUserActionResponse;
import com.eldanex.finance.present.GiftSendRequest;
import com.eldanex.finance.present.GiftSendResponse;
import com.eldanex.finance.present.JsonPacket;
import com.eldanex.finance.present.LeaveRoomNotify;
import com.eldanex.finance.present.ManagerOperation;
import com.eldanex.finance.present.ManagerOperation2;
import com.eldanex.finance.present.ManagerOperationPacket;
import com.eldanex.finance.present.MicConfigNotify;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.present.PresentGoodsV4;
import com.eldanex.finance.present.PresentGoodsV4Ex;
import com.eldanex.finance.present.RoomLoginResponse;
import com.eldanex.finance.present.RoomMessagePacket;
import com.eldanex.finance.present.RoomOperationResult;
import com.eldanex.finance.present.RoomPropertyData;
import com.eldanex.finance.present.ProtocolConstants;
import com.eldanex.finance.present.RoomReport;
import com.eldanex.finance.present.UserActionRequest;
import com.eldanex.finance.present.UserActionResponse;
import com.eldanex.finance.present.UserNotifyMessage;
import com.eldanex.finance.room.bean.Gift;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.bean.message.EnterRoomMessage;
import com.eldanex.finance.room.bean.message.FLowerMessage;
import com.eldanex.finance.room.bean.message.FollowMessage;
import com.eldanex.finance.room.bean.message.RoomRtmpMessage;
import com.eldanex.finance.room.bean.message.RoomStreamResultMessage;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.room.chatmsg.message.BigImageMessage;
import com.eldanex.finance.room.chatmsg.message.FollowLectureMessage;
import com.eldanex.finance.room.chatmsg.message.GbMessage;
import com.eldanex.finance.room.chatmsg.message.GiftMessage;
import com.eldanex.finance.room.chatmsg.message.NormalChatMessage;
import com.eldanex.finance.room.chatmsg.message.RoomEnterMessage;
import com.eldanex.finance.room.chatmsg.message.SystemMessage;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.media.live.VideoPlayerHolder;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Process-wide loader that ties one room activity, held weakly, to the room connection. It turns
 * socket callbacks into chat items, dialogs and LiveRoomView calls. Every UI path first checks
 * getActivity() and does nothing when it is null.
 */
public class RoomLoader {

    public static final int FLAG_A = 1;
    public static final int FLAG_B = 2;

    public static final int FLAG_C = 1;
    public static final int FLAG_D = 2;

    public static final int FLAG_F = 1;

    public static final int FLAG_G = 1;

    /**
     * Opcodes matched against m_byOptType in the action-reply handlers: OPT_FLOWER_SEND subtracts
     * sent flowers from the count and OPT_FLOWER_CURRENT overwrites it. OPT_REJECT_CHAT_ALT (11)
     * is only logged there, but in the manager-operation switches it routes to updateManagerRight.
     */
    public static final int OPT_FLOWER_SEND = 18;
    public static final int OPT_FLOWER_CURRENT = 17;
    public static final int OPT_REJECT_CHAT_ALT = 11;

    /**
     * In both manager-operation switches, code 16 goes to onSpeakWarning with m_lOtherParam as its
     * argument.
     */
    public static final int OPT_MIC = 16;

    public static final int OPT_APPOINT = 3;
    public static final int OPT_TEMP_MANAGER = 4;
    public static final int OPT_NONE_ALT = 0;
    public static final int OPT_SPEAK = 1;
    public static final int OPT_BAN = 2;

    /**
     * Case labels of the manager-operation switches, used as they stand: 0 leads to the removal
     * tip in onManagerAppointed, 3 to onChatMuteChanged, 2 to onTempManagerChanged and 5 to mic up
     * or down. The IP-ban case is written as the literal 4, the same value as OPT_IP_BAN.
     */
    public static final int OPT_NONE = 0;
    public static final int OPT_MANAGER_SET = 2;
    public static final int OPT_MANAGER_CANCEL = 3;
    public static final int OPT_IP_BAN = 4;
    public static final int OPT_MIC_CHANGE = 5;
    public static final int OPT_MANAGER_RIGHT = 11;
    public static final int DEFAULT_PORT = 6000;
    /**
     * Process-wide flag read by playRtmpStream to append the audio-only suffix. toggleOnlyAudio
     * flips it and onFinish resets it to false, so the mode does not carry into the next room.
     */
    public static boolean audioOnly;
    /**
     * Static, so the mobile-network toast appears at most once per process, whether startLiveRoom
     * or connectRoom shows it first.
     */
    private static boolean tip4gShown;
    /**
     * Created lazily in getInstance and never reset, so onFinish only clears fields on this same
     * object.
     */
    private static RoomLoader instance;
    /**
     * Runs netTipRunnable on the thread whose looper it took. onPause removes that runnable and
     * onFinish removes every pending post.
     */
    private final Handler handler;
    /**
     * Delayed login prompt that scheduleNetCheck posts for guests after a successful room login.
     */
    private final Runnable netTipRunnable = new Runnable() {

        @Override
        public void run() {
            showLoginTip();
        }
    };
    /**
     * Set by showPasswordDialog and read by onLoginError to choose between the first prompt title
     * and the re-enter title; onFinish resets it for the next room.
     */
    public boolean passwordPrompted = false;
    /**
     * Room this screen shows. It is compared with RoomManager.currentRoomId to decide whether to
     * reset the view, enter this room, or first exit another room.
     */
    public int roomId = 0;
    /**
     * Id sent in the stream join request. It starts equal to roomId and is replaced by the id
     * carried in a stream-result packet that reports a stream.
     */
    public int streamRoomId = 0;
    /**
     * The one dialog this loader owns. showDialog dismisses it before storing a new one, and
     * dismissDialog clears it.
     */
    public Dialog currentDialog;
    /**
     * Weak, so the singleton does not keep a finished activity alive. Every UI path reads it
     * through getActivity.
     */
    WeakReference<Activity> activityRef;
    /**
     * Gift pages keyed by category and filled outside this file. findGiftById scans it in
     * insertion order, and onFinish drops it.
     */
    public LinkedHashMap<String, ArrayList<Gift>> giftMap;
    /**
     * Coin balance used to compute the shortfall passed to the recharge dialog; it is assigned
     * outside this file.
     */
    public int balance;
    /**
     * Screen callbacks. The field is null before setListener and after onFinish, which is why
     * every use is guarded.
     */
    private LiveRoomView listener;
    /**
     * Callback currently attached to the socket. It is replaced on each initRoomState and dropped
     * on pause or finish.
     */
    private LoaderCallback callback;

    /**
     * The Handler takes Looper.myLooper() of the constructing thread, so delayed tips are
     * delivered on that thread.
     */
    public RoomLoader() {
        handler = new Handler(Looper.myLooper());
    }

    /**
     * Only the positive button acts. It closes the gift dialog, then opens the recharge screen for
     * a result with request code 2300; any other button does nothing here.
     */
    private void onRechargeDialogClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_POSITIVE) {
            if (listener != null) {
                listener.disMissGiftDialog();
            }
            Intent intent = new Intent(getActivity(), RechargeCoinActivity.class);
            getActivity().startActivityForResult(intent, 2300);
        }
    }

    /**
     * Any button on the plain error notice leaves the room and closes the screen through
     * closeRoomAndExit.
     */
    private void onOkDialogClick(DialogInterface dialog, int which) {
        closeRoomAndExit();
    }

    /**
     * The negative button leaves the room. The positive button starts the login screen first and
     * then closes the room and screen.
     */
    private void onGuestLoginClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_NEGATIVE:
                closeRoomAndExit();
                break;
            case Dialog.BUTTON_POSITIVE:
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                closeRoomAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * Same branches as onGuestLoginClick; the room-full dialog uses this one.
     */
    private void onLoginNowClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_NEGATIVE:
                closeRoomAndExit();
                break;
            case Dialog.BUTTON_POSITIVE:
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                closeRoomAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * Retry re-runs connectRoom, which can bring up this same dialog again if the network is still
     * down. Cancel leaves the room.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_NEGATIVE:
                closeRoomAndExit();
                break;
            case Dialog.BUTTON_POSITIVE:
                connectRoom();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling the password prompt gives up on the room and closes the screen.
     */
    private void onCancelClick(DialogInterface dialog, int which) {
        closeRoomAndExit();
    }

    /**
     * An empty entry shows a toast and reopens the prompt with the same title resource. Otherwise
     * the password is stored on RoomManager before enterRoom is called, so the next login attempt
     * carries it. A wrong password comes back through onLoginError.
     */
    private void onPasswordConfirm(EditText view, int title, DialogInterface dialog, int which) {
        String password = view.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            showPasswordDialog(title);
        } else {
            RoomManager.getInstance().roomPassword = password;
            RoomManager.getInstance().enterRoom(roomId,
                    UserSateManager.INSTANCE.getRoomLoginUser());
        }
    }

    /**
     * OK on the signed-in-elsewhere notice closes the screen; onNoticeMessage has already left the
     * room before showing it.
     */
    private void onDismissClick(DialogInterface dialog, int which) {
        closeRoomAndExit();
    }

    /**
     * Guests only: after a successful login, a login prompt is posted 60 000 ms later unless
     * onPause or onFinish removes it first.
     */
    private void scheduleNetCheck() {
        if (!UserSateManager.INSTANCE.isLogin()) {
            handler.postDelayed(netTipRunnable, 60 * 1000);
        }
    }

    /**
     * The error text from a failed login selects one of two dialogs. A visitor limit gets the
     * register-or-login choice. Any other text is mapped by RoomMessages, rendered as HTML and
     * given an OK button that closes the room.
     */
    private void showNotice(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (RoomMessages.isVisitorBlocked(msg)) {
            Dialog dialog = DialogUtils.createTitledDialog(getActivity(),
                    (dialogInterface, which) -> onGuestLoginClick(dialogInterface, which),
                    R.string.guest_enter_room_limit_tip,
                    R.string.text_regist_login,
                    R.string.text_cancel);
            showDialog(dialog);
            return;
        }
        Dialog dialog = DialogUtils.createMessageDialog(getActivity(), (dialogInterface, which) -> onOkDialogClick(dialogInterface, which),
                Html.fromHtml(RoomMessages.mapRoomError(msg)),
                R.string.btn_ok);
        showDialog(dialog);
    }

    /**
     * Runs on every resume and re-login. A new LoaderCallback is attached each time so events
     * reach the current screen. The flower count is stored again through setFlowerCount, which
     * clamps negatives to 0. The mic list and user count are refreshed only when the connection is
     * already in this room.
     */
    private void initRoomState() {
        if (RoomManager.currentRoomId == roomId) {
            resetRoomView();
        }
        RoomSocketManager roomSocketManager = RoomManager.getInstance().getRoomConnection();
        callback = this.new LoaderCallback();
        if (roomSocketManager != null) {
            roomSocketManager.setCallback(callback);
        }
        setFlowerCount(RoomManager.getInstance().getOnlineCount());
        if (RoomManager.currentRoomId == roomId && listener != null) {
            listener.updateRoomUserCount(RoomManager.getInstance().totalCount);
        }
    }

    /**
     * Redraws the mic list from RoomManager state; every mic change ends here.
     */
    private void resetRoomView() {
        if (listener != null) {
            listener.setMicList();
        }
    }

    /**
     * Dismisses whatever dialog is up before storing the new one, so dialogs replace each other
     * rather than stack. The new dialog is kept in currentDialog even when it is not shown because
     * the activity is finishing.
     */
    private void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        dismissDialog();
        currentDialog = dialog;
        if (!currentDialog.isShowing()) {
            if (!getActivity().isFinishing()) {
                currentDialog.show();
            }
        }
    }

    /**
     * Writes a debug log line and nothing else. With flag true, guests are skipped; with flag
     * false it always logs. onUserActionRequest therefore logs twice for the signed-in user's own
     * flowers.
     */
    private void logFlowerMessage(RoomUser sender, RoomUser receiver, int count, boolean flag) {
        if (!UserSateManager.INSTANCE.isLogin() && flag) {
            // 未登录情况下拦截本监听事件
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("鲜花消息");
        sb.append(sender.name);
        sb.append("送给");
        sb.append(receiver.name);
        sb.append(count);
        sb.append("朵鲜花");
        String text = sb.toString();
        LogUtils.logDebugTagged("LiveRoom", text);
    }

    /**
     * Dismisses the dialog only if it is showing, and always clears the reference so the next
     * showDialog starts from nothing.
     */
    private void dismissDialog() {
        if (currentDialog == null) {
            return;
        }
        if (currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    /**
     * Shared network-failure dialog for timeouts, disconnects and unknown server errors; its
     * buttons go to onRetryClick.
     */
    private void showNetError() {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = DialogUtils.createTitledDialog(getActivity(), (dialogInterface, which) -> onRetryClick(dialogInterface, which),
                R.string.net_cut_error,
                R.string.retry,
                R.string.text_cancel);
        showDialog(dialog);
    }

    /**
     * Double-checked lazy creation whose lock is the RoomManager class object, not this class.
     */
    public static RoomLoader getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Handles JSON type 3007 by showing the entering user's nickname and entry type as a room
     * item. JSON that fails to parse or has no obj is dropped silently.
     */
    private void handleEnterRoom(String message) {
        EnterRoomMessage entity = GsonUtil.fromJsonSafe(
                message, EnterRoomMessage.class);
        if (entity != null && entity.obj != null) {
            RoomEnterMessage movingTextObj = new RoomEnterMessage();
            movingTextObj.userName = entity.obj.userNickName;
            movingTextObj.label = entity.obj.enterRoomType;

            if (listener != null) {
                listener.showRoomMsg(false, movingTextObj);
            }
        }
    }

    /**
     * Handles JSON type 3004. A flower whose SendUId, as a string, equals the signed-in user id is
     * skipped; all others go to onFlowerGift.
     */
    private void handleFlowerMessage(String message) {
        FLowerMessage entity = GsonUtil.fromJsonSafe(
                message, FLowerMessage.class);
        if (entity == null || entity.obj == null) {
            return;
        }
        if (UserSateManager.INSTANCE.getUserID().equals(String.valueOf(entity.obj.SendUId))) {
            return;
        }
        onFlowerGift(entity.obj);
    }

    /**
     * Handles JSON type 3008 by showing a follow notice with the user name and lecturer name.
     */
    private void handleFollowMessage(String message) {
        FollowMessage entity = GsonUtil.fromJsonSafe(
                message, FollowMessage.class);
        if (entity != null && entity.obj != null) {
            FollowLectureMessage movingTextObj = new FollowLectureMessage();
            movingTextObj.userName = entity.obj.userNickName;
            movingTextObj.lecturerName = entity.obj.lectureName;

            if (listener != null) {
                listener.showRoomMsg(false, movingTextObj);
            }
        }
    }

    /**
     * Handles JSON type 3023. A non-empty liveUri is played; otherwise the join request is sent
     * again.
     */
    private void handleRoomRtmp(String message) {
        RoomRtmpMessage entity = GsonUtil.fromJsonSafe(message, RoomRtmpMessage.class);
        if (entity != null && entity.obj != null
                && StringExtKt.isNotNullOrEmpty(entity.obj.liveUri)) {
            playRtmpStream(entity.obj.liveUri);
        } else {
            sendRtmpJoin();
        }
    }

    /**
     * Handles JSON type 3006 and releases the player first, whatever the outcome. A result with a
     * stream stores its room id and asks for the RTMP address, whose answer arrives as type 3023.
     * Otherwise the view state becomes 12 when obj.type is 5 and 8 for any other type.
     */
    private void handleStreamResult(String msg) {
        RoomStreamResultMessage streamResult = GsonUtil.fromJsonSafe(msg, RoomStreamResultMessage.class);

        if (streamResult != null && streamResult.obj != null) {
            VideoPlayerHolder.getInstance().release();
            if (streamResult.isHaveStream()) {
                streamRoomId = streamResult.getStreamRoomId();
                sendRtmpJoin();
            } else if (streamResult.obj.type == 5) {
                if (listener != null) {
                    listener.setCurrentState(12);
                }
            } else {
                if (listener != null) {
                    listener.setCurrentState(8);
                }
            }
        }
    }

    /**
     * Login is checked again when the runnable fires, so a user who logged in during the delay
     * sees nothing.
     */
    private void showLoginTip() {
        if (!UserSateManager.INSTANCE.isLogin() && getActivity() != null) {
            Dialog dialog = DialogUtils.createLoginPromptDialog(getActivity());
            showDialog(dialog);
        }
    }

    /**
     * Branches on the trimmed error text. A wrong room password exits without closing the screen
     * and prompts again; the first prompt uses a different title from later ones. An id/password
     * mismatch closes the room and marks the account invalid. Anything else goes to showNotice.
     */
    public void onLoginError(RoomLoginResponse login) {
        LogUtils.logErrorTagged("LiveRoom", login.m_szErrInfo);
        if (RoomMessages.isRoomPasswordWrong(login.m_szErrInfo.trim())) {
            RoomManager.getInstance().exitRoom(false);
            if (passwordPrompted) {
                showPasswordDialog(R.string.re_input_pwd);
            } else {
                showPasswordDialog(R.string.input_pwd);
                passwordPrompted = true;
            }
        } else if (RoomMessages.isIdPasswordMismatch(login.m_szErrInfo.trim())) {
            closeRoomAndExit();
            FinanceApp.getInstance().onAccountInvalid(false);
        } else {
            showNotice(login.m_szErrInfo.trim());
        }
    }

    /**
     * Detaches from the socket, so events that arrive while paused are dropped, and cancels the
     * pending guest prompt. onResume attaches a callback again.
     */
    public void onPause() {
        callback = null;
        RoomSocketManager roomSocketManager = RoomManager.getInstance().getRoomConnection();
        if (roomSocketManager != null) {
            roomSocketManager.setCallback(null);
        }
        handler.removeCallbacks(netTipRunnable);
        LogUtils.logDebugTagged("LiveRoom", "RoomLoader pauseVideo");
    }

    /**
     * Shows a fixed insufficient-balance string; the positive button leads to the recharge screen
     * through onRechargeDialogClick.
     */
    public void showRechargeDialog(double money) {
        if (getActivity() == null) {
            return;
        }
        String content = AppContext.getContext().getText(R.string.no_enough_money)
                .toString();

        Dialog dialog = DialogUtils.createConfirmDialog(getActivity(),
                (dialogInterface, which) -> onRechargeDialogClick(dialogInterface, which), content, R.string.recharge_btn,
                R.string.text_cancel);

        showDialog(dialog);
    }

    /**
     * Leaves the room without closing the screen, shows a progress dialog, reattaches the callback
     * and enters again. enterRoom is called even when no activity is attached.
     */
    public void onReLogin() {
        LogUtils.logDebugTagged("LiveRoom", " onReLogin");
        RoomManager.getInstance().exitRoom(false);
        if (getActivity() != null) {
            showDialog(DialogUtils.createProgressDialog(getActivity(), false,
                    false));
            initRoomState();
        }
        RoomManager.getInstance().enterRoom(roomId,
                UserSateManager.INSTANCE.getRoomLoginUser());
    }

    /**
     * Tears down per-screen state: callbacks, listener, gift map, activity reference, posted
     * runnables and the dialog. roomId is kept, streamRoomId is set back to it, and the room
     * connection itself is not left here.
     */
    public void onFinish() {
        passwordPrompted = false;
        callback = null;
        listener = null;
        RoomSocketManager roomSocketManager = RoomManager.getInstance().getRoomConnection();
        if (roomSocketManager != null) {
            roomSocketManager.setCallback(null);
        }
        giftMap = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        handler.removeCallbacksAndMessages(null);
        audioOnly = false;
        streamRoomId = roomId;
        dismissDialog();
        LogUtils.logDebugTagged("LiveRoom", "RoomLoader finish");
    }

    /**
     * Enters only when the connection is in a different room or in none. A positive current id
     * means another room is still joined, and that room is exited first.
     */
    public void onResume() {
        initRoomState();
        int currentRoomId = RoomManager.currentRoomId;
        if (currentRoomId != roomId) {
            if (currentRoomId > 0) {
                RoomManager.getInstance().exitRoom(true);
            }
            RoomManager.getInstance().enterRoom(roomId,
                    UserSateManager.INSTANCE.getRoomLoginUser());
        }
    }

    // 房间用户上下线消息反馈给用户
    public void onRoomUserState(String userName, int type, String state,
                                boolean isSelf, int index) {
        // A room item appears only for the user's own entry with type 4 or 1. Callers pass 2 for a
        // departure and 3 for a tagged entry, and those are only logged. The log text is the same
        // for every type.
        if (isSelf) {
            if (type == 4 || type == 1) {
                SystemMessage message = new SystemMessage();
                message.content = userName;
                if (listener != null) {
                    listener.showRoomMsg(false, message);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("房间用户状态消息");
        sb.append(userName);
        sb.append("进入直播间");
        String text = sb.toString();
        LogUtils.logDebugTagged("LiveRoom", text);
    }

    /**
     * Asks the server for the stream address of streamRoomId as packet type 3022. The answer comes
     * back as JSON type 3023 and is handled by handleRoomRtmp.
     */
    public void sendRtmpJoin() {
        String sendMsg = RoomRtmpMessage.getSentMsg(streamRoomId);
        RoomManager.getInstance().getRoomConnection().sendMessage(sendMsg,
                (short) 3022);
    }

    /**
     * Negative values are stored as 0; for example, 2 flowers minus 5 sent stores 0, not -3. The
     * value is kept through RoomManager.setOnlineCount.
     */
    public void setFlowerCount(int flower) {
        int nFlower = flower < 0 ? 0 : flower;
        RoomManager.getInstance().setOnlineCount(nFlower);
    }

    public void setListener(LiveRoomView listener) {
        this.listener = listener;
    }

    /**
     * Guests see none of these messages. Line breaks are removed so the text stays on one line.
     * The unread counter is bumped only when a listener is attached, unlike in onChatMsg.
     */
    public void onChatMessage(RoomUser user, String userName, long id,
                              String message, int type) {
        if (!UserSateManager.INSTANCE.isLogin()) {
            // 未登录情况下拦截本监听事件
            return;
        }
        message = message.replace("\n", "").replace("\r", "");
        GbMessage movingTextObj = new GbMessage();
        movingTextObj.userName = userName;
        movingTextObj.time = id;
        movingTextObj.content = message;
        if (listener != null) {
            RoomManager.getInstance().heldMicCount++;
            listener.setPointState(RoomManager.getInstance().heldMicCount);
            listener.showRoomMsg(true, movingTextObj);
        }
        LogUtils.logInfoTagged("LiveRoom", message);
    }

    /**
     * Only writes a log line; nothing from the manager operation reaches the screen from here.
     */
    public void onRoomManageMessage(RoomUser manager, RoomUser user, int op,
                                    int type) {

        LogUtils.logDebugTagged("LiveRoom", "房间管理消息");
    }

    //	鲜花礼物消息反馈给用户
    public void onFlowerGift(FLowerMessage.FlowerObj flowerObj) {
        // The sender name falls back from nickname to uid. The receiver name falls back from
        // nickname to a visible-user lookup by uid, then to the uid. For example, an empty
        // RecvUNickName with RecvUId 42 not in the list shows as "42". Any exception is logged and
        // swallowed.
        try {
            String senderUserName = flowerObj.SendUNickName;
            String receiverUserName = flowerObj.RecvUNickName;
            if (TextUtils.isEmpty(senderUserName)) {
                senderUserName = String.valueOf(flowerObj.SendUId);
            }
            if (TextUtils.isEmpty(receiverUserName)) {
                for (RoomUser user : RoomManager.getInstance().getVisibleUsers()) {
                    if (flowerObj.RecvUId == user.uid) {
                        receiverUserName = user.name;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(receiverUserName)) {
                receiverUserName = String.valueOf(flowerObj.RecvUId);
            }
            if (listener != null) {
                listener.showGift(com.eldanex.finance.room.gift.GiftMessage.createFlower(
                        flowerObj.SendUId, senderUserName,
                        receiverUserName, flowerObj.RecvUId, flowerObj.FlowerCnt));
            }

            GiftMessage movingTextObj = new GiftMessage();
            movingTextObj.senderName = senderUserName;
            movingTextObj.receiverName = receiverUserName;
            movingTextObj.giftName = "鲜花";
            movingTextObj.count = flowerObj.FlowerCnt;
            movingTextObj.giftId = R.drawable.icon_room_flower_s;
            if (listener != null) {
                listener.showRoomMsg(false, movingTextObj);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("礼物消息");
            sb.append(senderUserName);
            sb.append("赠送给");
            sb.append(receiverUserName);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Acts only when someone holds the mic. It flips audioOnly and requests the stream again, so
     * the next URL gains or loses the audio-only suffix. Otherwise a toast says no teacher is on
     * the mic.
     */
    public void toggleOnlyAudio() {
        if (RoomManager.getInstance().hasSpeaker()) {
            audioOnly = !audioOnly;
            sendRtmpJoin();
        } else {
            ToastUtil.showToast("当前没有老师在麦！");
        }
    }

    /**
     * The gift is looked up in RoomManager by base id, and an unknown id shows nothing. Guests are
     * filtered only when sendfromPackage is true, which onPresentGoodsV4 passes for single-item
     * gifts.
     */
    public void onGiftMessage(String sendUserName, long sendUserId,
                              long sendEquipState, String recvUserName, long recvUserId,
                              long recvEquipState, int count, int baseGoodsId, String message,
                              boolean sendfromPackage, int sendUserState) {
        if (!UserSateManager.INSTANCE.isLogin() && sendfromPackage) {
            // 未登录情况下拦截本监听事件
            return;
        }
        Gift gift = RoomManager.getInstance().findGiftByBaseId(String.valueOf(baseGoodsId));
        if (gift != null) {
            if (listener != null) {
                listener.showGift(com.eldanex.finance.room.gift.GiftMessage.createFromGift(gift,
                        sendUserId, sendUserName, recvUserName, recvUserId,
                        count));
            }

            GiftMessage movingTextObj = new GiftMessage();
            movingTextObj.senderName = sendUserName;
            movingTextObj.receiverName = recvUserName;
            movingTextObj.giftName = gift.name;
            movingTextObj.count = count;
            movingTextObj.giftUrl = gift.giftViewSrc;
            if (listener != null) {
                listener.showRoomMsg(false, movingTextObj);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("礼物消息");
            sb.append(sendUserName);
            sb.append("赠送给");
            sb.append(recvUserName);
            sb.append(gift.baseGoodId);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);
        }
    }

    /**
     * Exits the room before the dialog appears. Both buttons then go through onLoginNowClick, and
     * both close the screen.
     */
    public void showRoomFullDialog() {
        if (getActivity() == null) {
            return;
        }
        RoomManager.getInstance().exitRoom(true);
        Dialog dialog = DialogUtils.createFullDialog(
                getActivity(),
                (dialogInterface, which) -> onLoginNowClick(dialogInterface, which),
                R.string.guest_enter_room_full_title,
                R.string.guest_enter_room_full_msg,
                R.string.login_now,
                R.string.say_later);
        showDialog(dialog);
    }

    /**
     * The order matters. activityRef must be set before getActivity is used for the loading
     * dialog, and the listener must be set before onResume so initRoomState can refresh it. The
     * loading dialog is skipped when the window is not active.
     */
    public void startLiveRoom(Activity activity, int id, LiveRoomView listener) {
        LogUtils.logDebugTagged("LiveRoom", "startLiveRoom");
        activityRef = new WeakReference<Activity>(activity);
        roomId = id;
        streamRoomId = roomId;

        if (!tip4gShown && NetworkUtil.isMobileNetwork(AppContext.getContext())) {
            ToastUtil.showToast(AppContext.getContext().getResources().getString(R.string.net_user_is_4g));
            tip4gShown = true;
        }
        if (activity.getWindow().isActive()) {
            Dialog dialog = DialogUtils.createLoadingDialog(getActivity(), false, true);
            showDialog(dialog);
        }
        setListener(listener);
        onResume();
    }

    /**
     * Null content is dropped. A sender or receiver that matches the signed-in user is renamed "您"
     * on the passed objects themselves. Private messages bump the unread counter even when no
     * listener is attached.
     */
    public void onChatMsg(RoomUser sender, RoomUser receiver, String content, boolean isPriv) {
        if (content == null) {
            return;
        }
        content = content.trim();
        if (sender.uid == RoomManager.getInstance().currentUser.uid) {
            sender.name = "您";
        }
        if (receiver.uid == RoomManager.getInstance().currentUser.uid) {
            receiver.name = "您";
        }

        ChatMessage message = null;
        // 图片消息：{长度;宽;高} 之后是经过字节交换的 Base64 图片地址
        if (content.contains("&rspich:GGCJSendPic")) {
            String[] aliContent = null;
            String encoded = null;
            try {
                // The header is the text between the first '{' and the first '}', split on ';'
                // into length, width and height. For "{8;100;50}" followed by data, index is the
                // position of '}' plus 9, so encoded is the 8 characters after '}'.
                aliContent = content.substring(content.indexOf('{') + 1, content.indexOf('}')).split(";");
                int index = content.indexOf('}') + Integer.parseInt(aliContent[0]) + 1;
                encoded = content.substring(content.indexOf('}') + 1, index);
            } catch (RuntimeException e) {
                // 格式无法解析时按普通聊天消息处理
            }
            if (encoded != null) {
                String imageUrl;
                try {
                    // Decoding takes three steps: Base64, then decodeSwap on the raw bytes, then
                    // Base64 again, and the string is built with the platform charset. Any failure
                    // leaves an empty URL, which still yields an image message if the sizes parse.
                    byte[] decode = Base64.decode(decodeSwap(Base64.decode(encoded, 0)), 0);
                    imageUrl = new String(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                    imageUrl = "";
                }
                imageUrl = imageUrl.replace("rmpicftp://", "http://");
                try {
                    // Header sizes are tripled, so 100;50 becomes 300 by 150.
                    int imageWidth = Integer.parseInt(aliContent[1]) * 3;
                    int imageHeight = Integer.parseInt(aliContent[2]) * 3;
                    BigImageMessage imageMessage = new BigImageMessage();
                    imageMessage.user = sender;
                    imageMessage.height = imageHeight;
                    imageMessage.width = imageWidth;
                    imageMessage.imageUrl = imageUrl;
                    message = imageMessage;
                } catch (Exception e) {
                    // 尺寸无法解析时按普通聊天消息处理
                }
            }
        }
        // Plain text becomes a normal chat item carrying both users and the private flag.
        if (message == null) {
            NormalChatMessage chatMessage = new NormalChatMessage();
            message = chatMessage;
            chatMessage.sender = sender;
            chatMessage.receiver = receiver;
            chatMessage.content = content;
            chatMessage.isWhisper = isPriv;
        }
        if (listener != null) {
            listener.showRoomMsg(isPriv, message);
        }
        if (isPriv) {
            RoomManager.getInstance().heldMicCount++;
            if (listener != null) {
                listener.setPointState(RoomManager.getInstance().heldMicCount);
            }
        }
        LogUtils.logDebugTagged("LiveRoom", "聊天消息" + content);
    }

    /**
     * Closes the screen through the listener, then exits the room with true, the same flag
     * onResume uses when switching rooms.
     */
    protected void closeRoomAndExit() {
        if (listener != null) {
            listener.closeRoom();
        }
        RoomManager.getInstance().exitRoom(true);
    }

    /**
     * Returns null before startLiveRoom, after onFinish, and once the activity has been collected.
     */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Always marks the prompt as shown. The dialog is not cancelable, so only its two buttons
     * dismiss it. After 200 ms, posted on the field itself, the keyboard is toggled and the caret
     * is placed at the end of the text.
     */
    public void showPasswordDialog(int title) {
        if (getActivity() == null) {
            return;
        }
        passwordPrompted = true;

        EditText pwdView = (EditText) AppContext.getLayoutInflater().inflate(R.layout.pwd_edittext, null);
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(AppContext.getContext().getResources().getString(title));
        builder.setCustomView(pwdView).setCancelButton(
                AppContext.getContext().getResources().getString(R.string.text_cancel),
                (dialog, which) -> onCancelClick(dialog, which));
        builder.setConfirmButton(AppContext.getContext().getResources().getString(R.string.text_ok),
                (dialog, which) -> onPasswordConfirm(pwdView, title, dialog, which));
        showDialog(builder.create());

        pwdView.postDelayed(() -> {
            KeyboardUtils.toggleKeyboard(AppContext.getContext());
            KeyboardUtils.focusAtTextEnd(pwdView);
        }, 200);
    }

    /**
     * Searches only the first six categories, in the map's insertion order, and returns the first
     * gift whose baseGoodId matches. A gift in a seventh category is not found, and a null map
     * gives null.
     */
    public Gift findGiftById(String guamoneyId) {
        if (giftMap == null) {
            return null;
        }
        Iterator<Map.Entry<String, ArrayList<Gift>>> entries = giftMap
                .entrySet().iterator();
        for (int i = 0; entries.hasNext() && i < 6; i++) {
            ArrayList<Gift> giftList = entries.next().getValue();
            for (int j = 0; j < giftList.size(); j++) {
                Gift gift = giftList.get(j);
                if (gift.baseGoodId.equals(guamoneyId)) {
                    return gift;
                }
            }
        }
        return null;
    }

    /**
     * An inner class, so each handler reads and writes the outer loader's listener, dialog and
     * ids. Instances are created in initRoomState and replaced on its next call.
     */
    public class LoaderCallback extends RoomCallback.Stub {

        /**
         * OK on the IP-ban notice closes the screen.
         */
        private void onManagerDialogDismiss(DialogInterface dialog, int which) {
            closeRoomAndExit();
        }

        /**
         * Handles removal from the room. When the target is the signed-in user, it shows a tip
         * with the manager's name, id and reason, passing operation 0 so either button closes the
         * screen. When the signed-in user is the manager, it shows a short success tip. Anyone
         * else sees nothing.
         */
        private void onManagerAppointed(long managerId, String managerName,
                                        long userId, String belongTo) {
            if (userId == RoomManager.getInstance().currentUser.uid) {
                StringBuilder sb = new StringBuilder();
                sb.append("您因如下原因被管理员");
                sb.append(managerName);
                sb.append("（");
                sb.append(managerId);
                sb.append("）");
                sb.append("请出了房间：");
                sb.append(belongTo);
                sb.append("，");
                sb.append("成为贵族，防踢防禁言");
                String content = sb.toString();
                showManagerTip(content, 0);
            } else if (managerId == RoomManager.getInstance().currentUser.uid) {
                showTipDialog("踢出房间成功");
            }
        }

        /**
         * Both users must be given, and the target must be in the current list, because the rule
         * is written to the listed copy. Operation 1 sets rule 30 and any other value sets 0.
         */
        private void onTempManagerChanged(RoomUser manager, RoomUser user,
                                          int operationType) {
            if (user == null || manager == null) {
                return;
            }
            RoomUser mUser = RoomManager.getInstance().findUserByUid(user.uid);
            if (mUser == null) {
                return;
            }
            if (operationType == 1) {
                mUser.m_byUserRule = 30;
                StringBuilder sb = new StringBuilder();
                sb.append(manager.name);
                sb.append(" 任命 ");
                sb.append(user.name);
                sb.append("为临时管理员");
                LogUtils.logDebugTagged("LiveRoom", sb.toString());
                onRoomManageMessage(manager, user, 1, 1);
            } else {
                mUser.m_byUserRule = 0;
                StringBuilder sb = new StringBuilder();
                sb.append(manager.name);
                sb.append(" 取消了 ");
                sb.append(user.name);
                sb.append("为临时管理员");
                LogUtils.logDebugTagged("LiveRoom", sb.toString());
                onRoomManageMessage(manager, user, 1, 2);
            }
        }

        /**
         * The argument is the mic index carried in m_lOtherParam when the target id is 0, not a
         * user id.
         */
        private void onMicDown(int sSpeakUserID) {
            StringBuilder sb = new StringBuilder();
            sb.append("用户下麦 麦索引:");
            sb.append(sSpeakUserID);
            LogUtils.logDebugTagged("LiveRoom", sb.toString());
            if (listener != null) {
                listener.userDownMic(sSpeakUserID);
            }
            resetRoomView();
        }

        /**
         * Operation 0 closes the screen on either button. Other operations, such as 3 for
         * chat-mute tips, only dismiss.
         */
        private void onMuteDialog(int operation, DialogInterface dialog, int which) {

            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                case Dialog.BUTTON_NEGATIVE:
                    if (operation == 0) {
                        closeRoomAndExit();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Passes both the user id and the mic index to the view, then redraws the mic list.
         */
        private void onMicUp(long userId, int sSpeakUserID) {
            StringBuilder sb = new StringBuilder();
            sb.append("用户上麦id:");
            sb.append(userId);
            LogUtils.logDebugTagged("LiveRoom", sb.toString());
            if (listener != null) {
                listener.userUpMic(userId, sSpeakUserID);
            }
            resetRoomView();
        }

        /**
         * Only operation 0 shows the conduct warning; other values are ignored.
         */
        private void onSpeakWarning(int operation) {
            if (operation == 0) {
                showTipDialog("您的发言已被房间管理员观察，请注意言行。谢谢!");
            }
        }

        /**
         * Only the banned user sees the notice, and its button leaves the room through
         * onManagerDialogDismiss.
         */
        private void onIpBanned(long userId) {
            if (getActivity() == null) {
                return;
            }
            if (userId == RoomManager.getInstance().currentUser.uid) {
                String equip = "您的IP地址被管理员列入房间黑名单";
                MessageDialog dialog = DialogUtils.createMessageDialog(getActivity(), (dialogInterface, which) -> onManagerDialogDismiss(dialogInterface, which),
                        equip, R.string.btn_ok);
                showDialog(dialog);
            }
        }

        /**
         * Each pattern allows any one character before GI: or GN: and one after the digits.
         * substring(4) drops that first character and the tag, and "]" is removed, so "[GI:13005]"
         * gives 13005. GI tags are tried before GN tags, and the first id in 13001..18000 wins; if
         * none is found the result is 0.
         */
        private int parseGiftTag(String msg) {
            ArrayList<String> values = new ArrayList<String>();
            values.add(".GI:[0-9]+.");
            values.add(".GN:[0-9]+.");
            for (int i = 0; i < values.size(); i++) {
                Pattern p = Pattern.compile(values.get(i));
                Matcher matcher = p.matcher(msg);
                while (matcher.find()) {
                    String iconId = matcher.group().substring(4).replace("]",
                            "");
                    int nId = ConvertUtils.INSTANCE.parseStr2Int(iconId, 0);
                    if (nId >= 13001 && nId <= 18000) {
                        return nId;
                    }
                }
            }
            return 0;
        }

        /**
         * The target sees a tip for operation 0 (chat banned) or 1 (allowed again), and its button
         * only dismisses. The acting manager sees a success tip. Any other operation value shows
         * nothing.
         */
        private void onChatMuteChanged(long managerId, String managerName,
                                       long userId, int operation) {
            if (userId == RoomManager.getInstance().currentUser.uid) {
                if (operation == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("管理员");
                    sb.append(managerName);
                    sb.append("(");
                    sb.append(managerId);
                    sb.append(")禁止您进行文本聊天，成为贵族，防踢防禁言");
                    String content = sb.toString();
                    showManagerTip(content, 3);
                } else if (operation == OPT_SPEAK) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("管理员");
                    sb.append(managerName);
                    sb.append("(");
                    sb.append(managerId);
                    sb.append(")");
                    sb.append("允许您进行文本聊天，成为贵族，防踢防禁言");
                    String content = sb.toString();
                    showManagerTip(content, 3);
                }
            } else if (managerId == RoomManager.getInstance().currentUser.uid) {
                if (operation == 0) {
                    showTipDialog("禁止文本聊天成功");
                } else if (operation == OPT_SPEAK) {
                    showTipDialog("解除禁言成功");
                }
            }
        }

        /**
         * The operation code is captured into the button handler, which decides whether closing
         * the tip also closes the room.
         */
        private void showManagerTip(String content, final int operation) {
            if (getActivity() == null) {
                return;
            }
            MessageDialog dialog = DialogUtils.createMessageDialog(getActivity(), (dialogInterface, which) -> onMuteDialog(operation, dialogInterface, which),
                    content, R.string.btn_ok);
            showDialog(dialog);
        }

        /**
         * Single quotes in the description are escaped and written back onto the packet. Type 4
         * with result 1 becomes a chat item when a manager id is present and a notice when it is
         * 0. Types above 4 always become notices, whatever the result. m_byOptType is a signed
         * byte, so codes above 127 read as negative and are ignored.
         */
        @Override
        public void onManagerOperation(ManagerOperation operation) {
            String describe = operation.m_szDescribe.replace("'", "\\'");
            operation.m_szDescribe = describe;
            byte optType = operation.m_byOptType;
            if (optType == 4 && operation.m_byResult == 1 && operation.m_i64ManagerId > 0L) {
                RoomUser manager = RoomManager.getInstance().findUserByUid(operation.m_i64ManagerId);
                onChatMessage(manager, operation.m_szManagerNickName, operation.m_i64ManagerId,
                        operation.m_szDescribe, 1);
            } else if (optType == 4 && operation.m_byResult == 1 && operation.m_i64ManagerId == 0L) {
                onNoticeMessage(describe, false);
            } else if (optType > 4) {
                onNoticeMessage(describe, false);
            }
        }

        /**
         * Only users still in the list are reported. The equipment state is read as unsigned and
         * passed as text, and onRoomUserState only logs for type 2.
         */
        @Override
        public void onLeaveRoomNotify(LeaveRoomNotify notify) {
            RoomUser user = RoomManager.getInstance().findUserByUid(notify.m_i64UserID);
            if (user != null) {
                LogUtils.logDebugTagged("LiveRoom", user.uid + "用户离开:" + notify.m_szReason);
                try {
                    BigDecimal nEquip = DataBuffer.unsignedLongToBigDecimal(user.m_i64EquipState);
                    onRoomUserState(user.name, 2, nEquip.toString(), false, 0);
                } catch (IOException e) {
                    LogUtils.printThrowable(e);
                }
            }
        }

        /**
         * A room-entered event restarts the login cycle through onReLogin.
         */
        @Override
        public void onEnterRoom() {
            super.onEnterRoom();
            onReLogin();
        }

        /**
         * A room-left event opens the first password prompt.
         */
        @Override
        public void onLeaveRoom() {
            super.onLeaveRoom();
            showPasswordDialog(R.string.input_pwd);
        }

        /**
         * Hidden users are not announced. If the signed-in user joins hidden, the state from
         * toOnLineState is sent to the server. A visible user without comeinTip is reported as
         * type 4, which shows an item only for the user's own entry. With a tip, only a tag id in
         * 13001..18000 reports type 3, which is only logged.
         */
        @Override
        public void onRoomUserUpdate(RoomUser obj) {
            if (obj != null) {
                String state = obj.isHideInRoom() ? "隐身" : "在线";
                StringBuilder sb = new StringBuilder();
                sb.append("新用户进入 ");
                sb.append(obj.name);
                sb.append("(");
                sb.append(obj.uid);
                sb.append(") 状态:");
                sb.append(state);
                LogUtils.logDebugTagged("LiveRoom", sb.toString());
                boolean isSelf = false;
                if (RoomManager.getInstance().currentUser.uid == obj.uid) {
                    isSelf = true;
                }
                try {
                    if (isSelf && obj.isHideInRoom()) {
                        int onLineState = obj.toOnLineState();
                        RoomManager.getInstance().getRoomConnection().sendUserState(obj.uid, onLineState);

                    }

                    if (!obj.isHideInRoom()) {
                        BigDecimal nEquip = DataBuffer.unsignedLongToBigDecimal(obj.m_i64EquipState);
                        if (TextUtils.isEmpty(obj.comeinTip)) {
                            onRoomUserState(obj.name, 4, nEquip.toString(),
                                    isSelf, 0);
                        } else {
                            int nIndex = parseGiftTag(obj.comeinTip);
                            if (nIndex > 0) {
                                onRoomUserState(obj.name, 3, nEquip.toString(),
                                        isSelf, nIndex);
                            }
                        }
                    }
                } catch (IOException e) {
                    LogUtils.printThrowable(e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Logs every change but redraws the mic list only for mic type 0.
         */
        @Override
        public void onMicInfo(MicInfo notify) {
            StringBuilder sb = new StringBuilder();
            sb.append("receiveMacUserChangeCallBack obj.m_i64SpeakUserID");
            sb.append(notify.m_i64SpeakUserID);
            sb.append("index:");
            sb.append(notify.m_sMicIndex);
            sb.append("micType:");
            sb.append(notify.m_byMicType);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);
            if (notify.m_byMicType == 0) {
                resetRoomView();
            }
        }

        /**
         * Lets the view handle the event first, then redraws the mic list.
         */
        @Override
        public void onRoomClosed() {
            LogUtils.logDebugTagged("LiveRoom", " receiveMicUserCallBack");
            if (listener != null) {
                listener.receiveMicUserCallBack();
            }
            resetRoomView();
        }

        /**
         * PresentGoodsV4Ex is accepted where a PresentGoodsV4 is expected, so the extended packet
         * gets exactly the same handling.
         */
        @Override
        public void onPresentGoodsV4Ex(PresentGoodsV4Ex notify) {
            onPresentGoodsV4(notify);
        }

        /**
         * Manager and target are looked up in the user list. Cases 0 and 3 therefore do nothing
         * when the manager is not listed, and cases 2 and 11 do nothing when the target is
         * missing. Only result 1 is acted on.
         */
        @Override
        public void onManagerOperation2(ManagerOperation2 operation) {
            StringBuilder sb = new StringBuilder();
            sb.append("m_byResult=");
            sb.append(operation.m_byResult);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);
            RoomUser manager = RoomManager.getInstance().findUserByUid(operation.m_i64ManagerId);
            RoomUser user = RoomManager.getInstance().findUserByUid(operation.m_i64DstUserId);
            if (operation.m_byResult == 1) {
                switch (operation.m_byOptType) {
                    case OPT_NONE:
                        if (manager != null) {
                            onManagerAppointed(manager.uid, manager.name, operation.m_i64DstUserId,
                                    operation.m_szDescribe);
                        }
                        break;
                    case OPT_MANAGER_CANCEL:
                        if (manager != null) {
                            onChatMuteChanged(operation.m_i64ManagerId, manager.name, operation.m_i64DstUserId,
                                    operation.m_lOtherParam);
                        }
                        break;
                    case OPT_MANAGER_SET:
                        onTempManagerChanged(manager, user, operation.m_lOtherParam);
                        break;
                    case OPT_REJECT_CHAT_ALT:
                        updateManagerRight(user, operation.m_lOtherParam);
                        break;
                    case OPT_MIC:
                        onSpeakWarning(operation.m_lOtherParam);
                        break;
                    case OPT_MIC_CHANGE:
                        // A target id of 0 routes to onMicDown with m_lOtherParam as the mic
                        // index; any other id routes to onMicUp with that user and index.
                        if (operation.m_i64DstUserId == 0) {
                            onMicDown(operation.m_lOtherParam);
                        } else {
                            onMicUp(operation.m_i64DstUserId, operation.m_lOtherParam);
                        }
                        break;
                    case 4:
                        onIpBanned(operation.m_i64DstUserId);
                        break;

                    default:
                        break;
                }
            }
        }

        /**
         * Writes to the listed copy of the user. The rule is narrowed to a byte, keeping the low 8
         * bits, so 300 becomes 44.
         */
        private void updateManagerRight(RoomUser user, int right) {
            if (user != null) {
                RoomUser mUser = RoomManager.getInstance()
                        .findUserByUid(user.uid);
                if (mUser != null) {
                    mUser.m_byUserRule = (byte) right;
                    StringBuilder sb = new StringBuilder();
                    sb.append("更改管理权限");
                    sb.append(user.name);
                    sb.append(" 的管理权限");
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                }
            }
        }

        /**
         * A packet counts as private only when m_bIsPrivate is exactly 1. The log line names the
         * receiver only when m_i64DstUserID is not 0, but display goes through onChatMsg either
         * way.
         */
        @Override
        public void onRoomMessagePacket(RoomMessagePacket packet) {
            super.onRoomMessagePacket(packet);
            boolean isToMe = packet.msg.m_bIsPrivate == 1 ? true : false;
            StringBuilder sb = new StringBuilder();
            sb.append("公屏消息");
            if (packet.msg.m_i64DstUserID == 0) {
                sb.append(":");
                sb.append(packet.sendUser.name);
                sb.append(" 对");
                sb.append("  大家");
                sb.append(" 说");
                sb.append(":");
                sb.append(packet.msg.txtMsg);
            } else {
                sb.append(":");
                sb.append(packet.sendUser.name);
                sb.append(" 对");
                sb.append("  ");
                sb.append(packet.receiveUser.name);
                sb.append(" 说");
                sb.append(":");
                sb.append(packet.msg.txtMsg);
            }
            String text = sb.toString();
            onChatMsg(packet.sendUser, packet.receiveUser,
                    packet.msg.txtMsg, isToMe);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("receiveMessageCallBackV2 obj.m_i64UserID:");
            sb2.append(packet.sendUser.uid);
            sb2.append(" msg:");
            sb2.append(text);
            String text2 = sb2.toString();
            LogUtils.logDebugTagged("LiveRoom", text2);
        }

        /**
         * Empty JSON is ignored. Other packets are logged and dispatched by packType, and types
         * not listed are dropped.
         */
        @Override
        public void onJsonPacket(JsonPacket packet) {
            super.onJsonPacket(packet);
            if (TextUtils.isEmpty(packet.jsonString)) {
                return;
            }
            LogUtils.logDebugTagged("LiveRoom", packet.jsonString);
            switch (packet.packType) {
                case 3007:
                    handleEnterRoom(packet.jsonString);
                    break;
                case 3008:
                    handleFollowMessage(packet.jsonString);
                    break;
                case 3004:
                    handleFlowerMessage(packet.jsonString);
                    break;
                case 3023:
                    handleRoomRtmp(packet.jsonString);
                    break;
                case 3006:
                    handleStreamResult(packet.jsonString);
                    break;
            }
        }

        /**
         * Only errors whose text contains "timed out" show the retry dialog; all others are just
         * logged.
         */
        @Override
        public void onError(String msg) {
            LogUtils.logErrorTagged("LiveRoom", "onError:" + msg);
            if (msg.contains("timed out")) {
                showNetError();
            }
        }

        /**
         * A disconnect always shows the retry dialog.
         */
        @Override
        public void onTopic(String msg) {
            LogUtils.logErrorTagged("LiveRoom", "onDisconnect:" + msg);

            showNetError();
        }

        /**
         * Unknown server errors also always show the retry dialog.
         */
        @Override
        public void onText(String msg) {
            LogUtils.logErrorTagged("LiveRoom", "onServerUnKnownError:"
                    + msg);
            showNetError();
        }

        /**
         * On success, a pending enter-room JSON from EnterRoomCache is sent as type 3007. The view
         * is then told the room is entered, the loading dialog is closed and the guest prompt is
         * scheduled. A failure goes to onLoginError. In both cases, the gift state is updated when
         * a current room exists.
         */
        @Override
        public void onRoomLogin(RoomLoginResponse response) {
            super.onRoomLogin(response);
            if (response.m_byLoginResult == 1) {
                LogUtils.logInfoTagged("LiveRoom", "登陆房间成功");
                String enterMsg = EnterRoomCache.takePendingJson();
                if (StringExtKt.isNotNullOrEmpty(enterMsg)) {
                    RoomManager.getInstance().getRoomConnection().sendMessage(enterMsg, (short) 3007);
                }
                if (listener != null) {
                    listener.wsEnterRoom();
                }
                dismissDialog();
                scheduleNetCheck();
            } else {
                onLoginError(response);
            }
            if (RoomManager.getInstance().currentRoom != null) {
                boolean canGift = RoomManager.getInstance().currentRoom.isCanGift();
                if (listener != null) {
                    listener.upDateGiftState(canGift);
                }
            }
        }

        /**
         * When the signed-in user sent the gift, the view is asked to refresh the balance. A count
         * of 1 is passed as sendfromPackage, so a single gift is hidden from guests, while a count
         * of 5, for example, is shown to everyone.
         */
        @Override
        public void onPresentGoodsV4(PresentGoodsV4 packet) {
            super.onPresentGoodsV4(packet);
            StringBuilder sb = new StringBuilder();
            sb.append("receiveGoodsCallBackV2:");
            sb.append(packet.goodsV3.m_szDescribe);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);
            RoomUser mMyUser = RoomManager.getInstance().currentUser;
            // 如果是自己
            if (packet.goodsV3.m_i64SenderUserID == mMyUser.uid
                    || packet.goodsV3.m_i64RecvUserID == mMyUser.uid) {
                if (packet.goodsV3.m_i64SenderUserID == mMyUser.uid) {
                    if (listener != null) {
                        listener.sendMoneyRequest();
                    }
                }
            }
            int lDuration = packet.goodsV3.m_lGoodsCount;
            boolean isGuaMoney = lDuration == 1 ? true : false;

            onGiftMessage(packet.goodsV3.m_szSenderNickName,
                    packet.goodsV3.m_i64SenderUserID,
                    packet.goodsV3.m_i64SenderEquipState,
                    packet.goodsV3.m_szRecvNickName,
                    packet.goodsV3.m_i64RecvUserID,
                    packet.goodsV3.m_i64RecvEquipState,
                    lDuration, packet.goodsV3.m_lBaseGoodsID,
                    packet.goodsV3.m_szDescribe, isGuaMoney, packet.goodsV3.m_lSenderUserState);
        }

        @Override
        public void onRoomUser(RoomUser user) {
            super.onRoomUser(user);
        }

        @Override
        public void onMicConfig(MicConfigNotify notify) {
        }

        /**
         * The gift is found in the local gift map, not in RoomManager. On success for the user's
         * own send, its count drops by the consumed amount, so 3 minus 2 leaves 1. The pages are
         * then rebuilt and a gift at 0 is removed, followed by a balance refresh and the success
         * toast. The event is shown with sendfromPackage false, so guests see it too. A failure
         * shows its description.
         */
        @Override
        public void onGiftSendResponse(GiftSendResponse response) {
            LogUtils.logDebugTagged("LiveRoom", "onReceivePackageGiftCallBack  收到礼物:::   " + response.toString());
            Gift gift = findGiftById(String.valueOf(response.m_iBaseGoodsID));
            if (response.m_byResult == 1) {
                RoomUser mMyUser = RoomManager
                        .getInstance().currentUser;
                // 如果是自己
                if (response.m_i64UserID == mMyUser.uid
                        || response.m_i64RecvUserID == mMyUser.uid) {
                    if (response.m_i64UserID == mMyUser.uid) {
                        if (gift != null) {
                            gift.giftNum -= response.m_iConsumedAmount;
                        }
                        if (listener != null) {
                            if (gift != null) {
                                listener.initPageGift(giftMap);
                                if (gift.giftNum == 0) {
                                    listener.reMoveViewPageGift(gift);
                                }
                            }
                            listener.sendMoneyRequest();
                        }
                        if (gift != null && !TextUtils.isEmpty(gift.succ_tips)) {
                            ToastUtil.showToast(gift.succ_tips);
                        }
                    }
                }
                onGiftMessage(response.m_szSrcNickName,
                        response.m_i64UserID, response.m_i64EquipState,
                        response.m_szRecvNickName, response.m_i64RecvUserID,
                        response.m_i64RecvState, response.m_iConsumedAmount,
                        response.m_iBaseGoodsID, null, false,
                        response.m_iSendUserState);
            } else {
                showTipDialog(response.m_szDescribe);
            }
        }

        /**
         * A description containing "余额不" (insufficient balance) opens the recharge dialog with the
         * shortfall, price times count minus balance; for example, 10 × 3 − 12 = 18. A gift
         * unknown to RoomManager shows nothing. Any other description is posted as a chat-flagged
         * notice, which bumps the unread counter.
         */
        @Override
        public void onGiftSendRequest(GiftSendRequest response) {
            if (response.m_szDescribe.contains("余额不")) {
                Gift gift = RoomManager.getInstance().findGiftByBaseId(String.valueOf(response.m_lBaseGoodsID));
                if (gift != null) {
                    int money = gift.giftPrice * response.m_lGoodsCount - balance;

                    showRechargeDialog(money);
                }
            } else {
                onNoticeMessage(response.m_szDescribe, true);
            }
        }

        /**
         * Reports for other rooms and reports with 0 users are ignored, so a report never sets the
         * shown count to 0.
         */
        @Override
        public void onRoomReport(RoomReport roomReport) {
            super.onRoomReport(roomReport);
            LogUtils.logDebugTagged("LiveRoom", "房间人数" + roomReport.m_lNumUser + "房间设置人数"
                    + roomReport.m_lRoomBaseUserNum);
            if (roomReport.m_lRoomID == roomId && listener != null
                    && roomReport.m_lNumUser != 0) {
                listener.updateRoomUserCount(roomReport.m_lNumUser);
            }
        }

        /**
         * Only the welcome text and the room name are used. The welcome is escaped like manager
         * descriptions and posted as a notice, and the name becomes the title. Other property
         * types are ignored.
         */
        @Override
        public void onRoomProperties(
                ArrayList<RoomPropertyData> roomRropertyDatas) {
            if (roomRropertyDatas == null || roomRropertyDatas.size() == 0) {
                return;
            }
            int nSize = roomRropertyDatas.size();
            for (int j = 0; j < nSize; j++) {
                RoomPropertyData data = roomRropertyDatas.get(j);
                if (data.m_wPropertyType == ProtocolConstants.RoomPropertyName.enum_Room_Property_Welcome
                        .getValue()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("onRoomPropertyCallback m_wPropertyType:");
                    sb.append(data.m_wPropertyType);
                    sb.append("欢迎语:");
                    sb.append(data.m_szDataBuff);
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                    // 房间欢迎语 =聊天信息
                    if (!TextUtils.isEmpty(data.m_szDataBuff)) {
                        String content = data.m_szDataBuff.replace("'", "\\'");
                        onNoticeMessage(content, false);
                    }
                } else if (data.m_wPropertyType == ProtocolConstants.RoomPropertyName.enum_Room_Property_Name
                        .getValue()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("房间名称:");
                    sb.append(data.m_szDataBuff);
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                    String title = data.m_szDataBuff;
                    if (listener != null) {
                        listener.setRoomTitle(title);
                    }
                }
            }
        }

        /**
         * Copies both equipment states onto the current user only when the packet is about the
         * signed-in user's id.
         */
        @Override
        public void onEquipmentState(EquipmentState notify) {
            super.onEquipmentState(notify);
            if (UserSateManager.INSTANCE.getUserLongID() == notify.m_i64UserID
                    && RoomManager.getInstance().currentUser != null) {
                RoomManager.getInstance().currentUser.m_i64EquipState = notify.m_i64EquipState;
                RoomManager.getInstance().currentUser.m_i64EquipState2 = notify.m_i64EquipState2;
            }
        }

        /**
         * Notifications with a positive type are shown like chat through onChatMessage, so guests
         * do not see them.
         */
        @Override
        public void onUserNotify(UserNotifyMessage notify) {
            super.onUserNotify(notify);
            LogUtils.logDebugTagged("LiveRoom", "onSiteNotify: notify.m_byNotifyType:");
            if (notify.m_byNotifyType > 0) {
                onChatMessage(notify.m_oUserInfo, notify.m_oUserInfo.name, notify.m_oUserInfo.uid,
                        notify.m_szNotifyInfo, 2);
            }
        }

        /**
         * Same dispatch as onManagerOperation2, but names and users come from the packet instead of a
         * user-list lookup. Types 0 and 3 therefore do not depend on the manager being in the
         * list.
         */
        @Override
        public void onManagerOperationPacket(ManagerOperationPacket packet) {
            StringBuilder sb = new StringBuilder();
            sb.append("m_byResult=");
            sb.append(packet.managerV1.m_byOptType);
            String text = sb.toString();
            LogUtils.logDebugTagged("LiveRoom", text);

            ManagerOperation2 managerOperation = packet.managerV1;
            if (managerOperation.m_byResult == 1) {
                switch (managerOperation.m_byOptType) {
                    case OPT_NONE:
                        onManagerAppointed(managerOperation.m_i64ManagerId, packet.managerUser.name, managerOperation.m_i64DstUserId,
                                managerOperation.m_szDescribe);
                        break;
                    case OPT_MANAGER_CANCEL:
                        onChatMuteChanged(managerOperation.m_i64ManagerId, packet.managerUser.name, managerOperation.m_i64DstUserId,
                                managerOperation.m_lOtherParam);
                        break;
                    case OPT_MANAGER_SET:
                        onTempManagerChanged(packet.managerUser, packet.destUser, managerOperation.m_lOtherParam);
                        break;
                    case OPT_REJECT_CHAT_ALT:
                        updateManagerRight(packet.destUser, managerOperation.m_lOtherParam);
                        break;
                    case OPT_MIC:
                        onSpeakWarning(managerOperation.m_lOtherParam);
                        break;
                    case OPT_MIC_CHANGE:
                        if (managerOperation.m_i64DstUserId == 0) {
                            onMicDown(managerOperation.m_lOtherParam);
                        } else {
                            onMicUp(managerOperation.m_i64DstUserId, managerOperation.m_lOtherParam);
                        }
                        break;
                    case 4:
                        onIpBanned(managerOperation.m_i64DstUserId);
                        break;

                    default:
                        break;
                }
            }
        }

        /**
         * Handles flower sends only, and only when both users are listed. If the signed-in user
         * sent or received the flowers, the count drops by the amount: 10 − 3 leaves 7, and 2 − 5
         * is clamped to 0.
         */
        @Override
        public void onUserActionRequest(UserActionRequest operation) {
            RoomUser sendUser = RoomManager.getInstance().findUserByUid(operation.m_i64UserID);
            RoomUser recvUser = RoomManager.getInstance().findUserByUid(operation.m_i64DstUserId);
            // 更新鲜花逻辑
            if (operation.m_byOptType == OPT_FLOWER_SEND) {
                RoomUser mMyUser = RoomManager.getInstance().currentUser;
                if (sendUser == null || recvUser == null) {
                    return;
                }
                if (operation.m_i64UserID == mMyUser.uid
                        || operation.m_i64DstUserId == mMyUser.uid) {
                    int flower = RoomManager.getInstance()
                            .getOnlineCount() - operation.m_lOtherParam;
                    setFlowerCount(flower);
                    logFlowerMessage(sendUser, recvUser, operation.m_lOtherParam, true);
                }
                logFlowerMessage(sendUser, recvUser, operation.m_lOtherParam, false);
            }
        }

        /**
         * Only logs flower sends, using the users carried in the packet.
         */
        @Override
        public void onUserAction(ExtendedUserActionPacket packet) {
            UserActionRequest operation = packet.actionRQ;
            if (operation.m_byOptType == OPT_FLOWER_SEND) {
                logFlowerMessage(packet.srcUser, packet.desUser, operation.m_lOtherParam, false);
            }
        }

        /**
         * Type 17 overwrites the flower count, while 18 is only logged. For type 0, a private
         * message from someone else to the signed-in user is shown if both users are listed. A
         * reply to the user's own send shows its description as a tip, and other combinations are
         * ignored.
         */
        @Override
        public void onUserActionReply(UserActionRequest operation) {
            switch (operation.m_byOptType) {
                case OPT_FLOWER_SEND:
                    StringBuilder sb = new StringBuilder();
                    sb.append("onActionCallBack 18 送出去的鲜花数量：");
                    sb.append(operation.m_lOtherParam);
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                    break;
                case OPT_FLOWER_CURRENT:
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("onActionCallBack 17 我当前的鲜花是：");
                    sb2.append(operation.m_lOtherParam);
                    String text2 = sb2.toString();
                    LogUtils.logDebugTagged("LiveRoom", text2);
                    setFlowerCount(operation.m_lOtherParam);
                    break;
                case OPT_NONE: // 发送聊天消息
                    if (operation.m_i64UserID != RoomManager.getInstance().currentUser.uid
                            && operation.m_i64DstUserId == RoomManager
                            .getInstance().currentUser.uid) { // 私人聊天
                        RoomUser sendUser = RoomManager.getInstance().findUserByUid(operation.m_i64UserID);
                        RoomUser recvUser = RoomManager.getInstance().findUserByUid(operation.m_i64DstUserId);
                        if (sendUser != null && recvUser != null) {
                            onChatMsg(sendUser, recvUser, operation.m_szDescribe, true);
                        }
                    } else if (operation.m_i64UserID == RoomManager
                            .getInstance().currentUser.uid) {
                        // 自己私人聊天失败或公共聊天
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("onActionCallBack 发送聊天消息失败");
                        String text3 = sb3.toString();
                        LogUtils.logErrorTagged("LiveRoom", text3);
                        showTipDialog(operation.m_szDescribe);
                    }
                    break;
                case OPT_REJECT_CHAT_ALT:
                    LogUtils.logErrorTagged("LiveRoom", "onActionCallBack 拒绝文本聊天");
                    break;
            }
        }

        @Override
        public void onExtendedUserActionResponse(ExtendedUserActionResponse operation) {
            // Unlike onUserActionRequest, the count is reduced for every flower send reported
            // here, without checking who sent it; a count of 10 with 4 sent leaves 6.
            switch (operation.actionRS.m_byOptType) {
                case OPT_FLOWER_SEND:
                    int flower = RoomManager.getInstance().getOnlineCount();
                    setFlowerCount(flower - operation.actionRS.m_lOtherParam);
                    logFlowerMessage(operation.sendUser, operation.receiveUser, operation.actionRS.m_lOtherParam, false);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onActionCallBackV2 18 送出去的鲜花数量：");
                    sb.append(operation.actionRS.m_lOtherParam);
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                    break;
                case OPT_FLOWER_CURRENT:
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("onActionCallBackV2 17 我当前的鲜花是：");
                    sb2.append(operation.actionRS.m_lOtherParam);
                    String text2 = sb2.toString();
                    LogUtils.logDebugTagged("LiveRoom", text2);
                    setFlowerCount(operation.actionRS.m_lOtherParam);
                    break;
                // Same rule as onUserActionReply, but the users come from the packet and are not
                // looked up in the list.
                case OPT_NONE: // 发送聊天消息
                    if (operation.sendUser.uid != RoomManager.getInstance().currentUser.uid
                            && operation.receiveUser.uid == RoomManager
                            .getInstance().currentUser.uid) { // 私人聊天
                        onChatMsg(operation.sendUser, operation.receiveUser, operation.actionRS.m_szDescribe, true);
                    } else if (operation.sendUser.uid == RoomManager
                            .getInstance().currentUser.uid) {
                        // 自己私人聊天失败或公共聊天
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("onActionCallBackV2 发送聊天消息失败");
                        String text3 = sb3.toString();
                        LogUtils.logErrorTagged("LiveRoom", text3);
                        showTipDialog(operation.actionRS.m_szDescribe);
                    }
                    break;
                case OPT_REJECT_CHAT_ALT:
                    LogUtils.logErrorTagged("LiveRoom", "onActionCallBackV2 拒绝文本聊天");
                    break;
            }
        }

        @Override
        public void onUserActionResponse(UserActionResponse operation) {
            // Users come from the packet, so for type 0 sendUser and receiveUser are compared by
            // uid and passed straight to onChatMsg.
            switch (operation.actionRS.m_byOptType) {
                // Same handling as onExtendedUserActionResponse, applied to UserActionResponse.
                case OPT_FLOWER_SEND:
                    int flower = RoomManager.getInstance().getOnlineCount();
                    setFlowerCount(flower - operation.actionRS.m_lOtherParam);
                    logFlowerMessage(operation.sendUser, operation.receiveUser, operation.actionRS.m_lOtherParam, false);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onActionCallBackV2 18 送出去的鲜花数量：");
                    sb.append(operation.actionRS.m_lOtherParam);
                    String text = sb.toString();
                    LogUtils.logDebugTagged("LiveRoom", text);
                    break;
                case OPT_FLOWER_CURRENT:
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("onActionCallBackV2 17 我当前的鲜花是：");
                    sb2.append(operation.actionRS.m_lOtherParam);
                    String text2 = sb2.toString();
                    LogUtils.logDebugTagged("LiveRoom", text2);
                    setFlowerCount(operation.actionRS.m_lOtherParam);
                    break;
                case OPT_NONE: // 发送聊天消息
                    if (operation.sendUser.uid != RoomManager.getInstance().currentUser.uid
                            && operation.receiveUser.uid == RoomManager
                            .getInstance().currentUser.uid) { // 私人聊天
                        onChatMsg(operation.sendUser, operation.receiveUser, operation.actionRS.m_szDescribe, true);
                    } else if (operation.sendUser.uid == RoomManager
                            .getInstance().currentUser.uid) {
                        // 自己私人聊天失败或公共聊天
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("onActionCallBackV2 发送聊天消息失败");
                        String text3 = sb3.toString();
                        LogUtils.logErrorTagged("LiveRoom", text3);
                        showTipDialog(operation.actionRS.m_szDescribe);
                    }
                    break;
                case OPT_REJECT_CHAT_ALT:
                    LogUtils.logErrorTagged("LiveRoom", "onActionCallBackV2 拒绝文本聊天");
                    break;
            }
        }

        /**
         * The user named by m_i64UsrId must be listed. A success is treated as that user removing
         * m_i64DstUserId and goes through onManagerAppointed; a failure shows its description.
         */
        @Override
        public void onOperationResult(RoomOperationResult operation) {
            RoomUser user = RoomManager.getInstance().findUserByUid(operation.m_i64UsrId);
            if (user == null) {
                return;
            }
            if (operation.m_byResult == 1) {
                onManagerAppointed(user.uid, user.name, operation.m_i64DstUserId,
                        operation.m_szDescribe);
            } else {
                showTipDialog(operation.m_szDescribe);
            }
        }

    }

    /**
     * The text is mapped by RoomMessages.mapSpeakError, full-width exclamation marks are dropped,
     * and the rest is rendered as HTML. The button only dismisses.
     */
    public void showTipDialog(String result) {
        if (getActivity() == null) {
            return;
        }
        result = RoomMessages.mapSpeakError(result);
        MessageDialog dialog = DialogUtils.createMessageDialog(getActivity(), (dialogInterface, which) -> {
        },
                Html.fromHtml(result.replace("！", "")),
                R.string.btn_ok);
        showDialog(dialog);
    }

    /**
     * Posts the text as a system item, and chat-flagged notices also bump the unread counter. If
     * the text says the account signed in elsewhere, the player is released and the room is left
     * even without an activity; only the dialog needs one.
     */
    public void onNoticeMessage(String content, boolean isChatMsg) {
        StringBuilder sb = new StringBuilder();
        sb.append("房间公告消息");
        sb.append(content);
        String text = sb.toString();
        SystemMessage movingTextObj = new SystemMessage();
        movingTextObj.content = content;
        if (listener != null) {
            listener.showRoomMsg(isChatMsg, movingTextObj);
        }
        if (isChatMsg) {
            RoomManager.getInstance().heldMicCount++;
            if (listener != null) {
                listener.setPointState(RoomManager.getInstance().heldMicCount);
            }
        }
        if (RoomMessages.isAccountElsewhere(content)) {
            VideoPlayerHolder.getInstance().release();
            RoomManager.getInstance().leaveRoom();
            if (getActivity() == null) {
                return;
            }
            Dialog dialog = DialogUtils.createMessageDialog(getActivity(), (dialogInterface, which) -> onDismissClick(dialogInterface, which), Html.fromHtml(content),
                    R.string.btn_ok);
            showDialog(dialog);
        }
        LogUtils.logDebugTagged("LiveRoom", text);
    }

    public void playRtmpStream(String liveUri) {
        VideoPlayerHolder.getInstance().release();

        StringBuilder sb = new StringBuilder();
        sb.append("rtmp://");
        sb.append(liveUri);
        String videoPath = sb.toString();
        if (audioOnly) {
            videoPath += "&onlyaudio=1";
        }

        if (listener != null) {
            listener.startPlay(videoPath);
        }
    }

    /**
     * With a network available, shows the mobile-data toast once per process and restarts the
     * login cycle. Without one, it shows the retry dialog.
     */
    public void connectRoom() {
        if (NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
            if (!tip4gShown) {
                if (NetworkUtil.isMobileNetwork(AppContext.getContext())) {
                    ToastUtil.showToast(AppContext.getContext().getResources().getString(R.string.net_user_is_4g));
                    tip4gShown = true;
                }
            }
            onReLogin();
        } else {
            showNetError();
        }
    }

    /**
     * Rotates bytes in place within three-byte groups and returns the same array. Because i steps
     * by 3, i - i % 3 + 1 equals i + 1, and each group a, b, c becomes c, a, b. The loop runs only
     * while i < length - 5, so the last group or groups stay as they are. With 9 bytes, the groups
     * at 0 and 3 rotate and bytes 6..8 are kept; fewer than 6 bytes come back unchanged.
     */
    byte[] decodeSwap(byte[] src) {
        int main = 0;
        for (int i = main; i < src.length - 5; i += 3) {
            byte temp = src[i + 2];
            src[i + 2] = src[i - i % 3 + 1];
            src[i - i % 3 + 1] = src[i];
            src[i] = temp;
        }
        return src;
    }
}
