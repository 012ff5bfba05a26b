/*
 * Keeps one shared OkHttp WebSocket to the push server, turns room, lobby and place actions into
 * ampersand-joined key=value text frames, and posts incoming JSON frames on EventBus. Outgoing
 * text goes through sendOrQueue: with an open socket it is sent at once, otherwise it waits in a
 * static queue while connect() opens a socket whose URL carries the logged-in room user. The state
 * field ties the listener, connect(), the reconnect timer and disconnect() together. onOpen marks
 * the socket connected and releases queued text, and a drop while not disconnected starts a timer
 * that keeps calling connect(). disconnect() sets the disconnected state before closing, so no
 * reconnect follows.
 */
package com.eldanex.finance.websocket;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.NonNull;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.utils.GsonListUtil;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理 WebSocket
 */
public class WebSocketManager {
    /**
     * Each is written as the method value of the frame built by the matching request method below.
     */
    public static final int METHOD_ENTER_LOBBY = 1001; // 进入大厅
    public static final int METHOD_LEAVE_LOBBY = 1002; // 离开大厅
    public static final int METHOD_ENTER_ROOM = 1003; // 进入房间
    public static final int METHOD_SWITCH_ROOM = 1004; // 切换房间
    public static final int METHOD_EXIT_ROOM = 1005; // 退出房间
    public static final int METHOD_JOIN_PLACE = 1101; // 进入地点
    public static final int METHOD_LEAVE_PLACE = 1102; // 离开地点

    /**
     * Used as the period of the reconnect timer; the keep-alive ping is set separately by
     * pingInterval in openConnection.
     */
    public static final int HEARTBEAT_INTERVAL = 10;//心跳的时间

    /**
     * 消息WebSocket配置参数
     */
    private static final LinkedBlockingQueue<String> pendingMessages = new LinkedBlockingQueue<>();
    private static WebSocketManager instance = null;
    /**
     * Assigned only in onOpen and never cleared, so it still points at the last opened socket
     * after a close; onClosed compares against it to ignore callbacks from older sockets.
     */
    private WebSocket webSocket;
    private OkHttpClient client;
    private Request request;
    private String url;
    /**
     * Starts at -1, the same value as STATE_DISCONNECTED, so the first connect() call goes ahead.
     */
    private int state = -1;
    private int reconnectAttempts;
    /**
     * Non-null while the reconnect timer runs; scheduleReconnect checks it so repeated failures
     * share one timer.
     */
    private Disposable reconnectDisposable;
    private boolean reconnecting;

    /**
     * 消息WebSocket 接口回调
     */
    private final WebSocketListener listener = new WebSocketListener() {

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            super.onOpen(webSocket, response);
            LogUtils.logInfoTagged("WSTag", "onOpen:" + response.toString());
            setState(WebSocketConstants.STATE_CONNECTED);
            // Stored here rather than in openConnection, so sendOrQueue only writes to a socket
            // whose handshake has finished.
            WebSocketManager.this.webSocket = webSocket;
            cancelReconnect();
            // Only one queued message goes out here; the rest are released one per received text
            // frame in onMessage.
            sendPendingMessage();//发送缓存消息到服务器
        }

        // onClosing only logs; onClosed reconnects when the current socket closes while connected,
        // which disconnect() ends by setting STATE_DISCONNECTED first.
        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosing(webSocket, code, reason);
            LogUtils.logInfoTagged("WSTag", "onClosing:code=" + code + ";reason=" + reason);
        }

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.logInfoTagged("WSTag", "onClosed:code=" + code + ";reason=" + reason);
            if (webSocket == WebSocketManager.this.webSocket && getState() == WebSocketConstants.STATE_CONNECTED) {
                scheduleReconnect();
            }
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.logInfoTagged("WSTag", "onFailure:errorMsg=" + t.getMessage());
            // No reconnect after disconnect() has set STATE_DISCONNECTED, or when the error text
            // mentions a closed socket; a failure with no message does reconnect.
            if (getState() != WebSocketConstants.STATE_DISCONNECTED
                    && (t.getMessage() == null || !t.getMessage().contains("Socket closed"))) { // 断线重连
                scheduleReconnect();
            }
        }

        /**
         * 数据推送
         */
        @SuppressLint("CheckResult")
        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String message) {
            super.onMessage(webSocket, message);
            LogUtils.logInfoTagged("WSTag", "onMessage:" + message);
            // The frame is wrapped in an Rx chain so that parsing and posting run on the
            // schedulers RxHelper.composeSchedulers applies, not inside the OkHttp callback.
            RxHelper.createObservable(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    e.onNext(message);
                }
                //过滤掉非Json数据的数据
            }).filter(new Predicate<String>() {
                @Override
                public boolean test(String str) throws Exception {
                    // Blank text and frames not starting with [ or { are dropped, so plain-text
                    // replies produce no event.
                    return !StringUtils.isNullOrBlankString(str) && (str.startsWith("[") || str.startsWith("{"));
                }
                //生成 WSBean 对应的实体bean
            }).map(new Function<String, WSBean>() {
                @Override
                public WSBean apply(String str) throws Exception {
                    List<WSBean> list = GsonListUtil.INSTANCE.jsonToList(str, WSBean.class);
                    if (CollectionExtKt.isNotNullOrEmpty(list)) {
                        // Only the first element of the parsed list is forwarded; later elements
                        // in the same frame are dropped.
                        return list.get(0);
                    }
                    // RxJava 2 rejects a null map result as an error, so an empty or null list
                    // reaches the logging consumer and nothing is posted.
                    return null;
                }
            }).compose(RxHelper.composeSchedulers())
                    //发送EventBus，对应的界面找对应的消息处理
                    .subscribe(new Consumer<WSBean>() {
                        @Override
                        public void accept(WSBean wsBean) throws Exception {
                            // Subscribers pick the bean out by the code 33 carried in the
                            // CodedValue.
                            EventBus.getDefault().post(new CodedValue<>(33, wsBean));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.logInfoTagged("WSTag", "onMessage error:" + throwable.getMessage());
                        }
                    });
            // Each received text frame releases one more queued message; a backlog of three drains
            // after onOpen plus two received frames.
            sendPendingMessage();  // 发送缓存消息到服务器
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are only logged and never posted.
            LogUtils.logInfoTagged("WSTag", "onMessage:" + bytes.toString());
        }
    };
    /**
     * 消息WebSocket重连用的计时器
     */
    private final Consumer<Long> reconnectAction = new Consumer<Long>() {
        @Override
        public void accept(Long aLong) throws Exception {
            // Runs on each timer tick. The first tick sets STATE_CONNECTING, so later ticks return
            // early in connect() until another drop sets STATE_RECONNECTING again.
            connect();
        }
    };

    private WebSocketManager() {

    }

    /**
     * 单例模式返回对应的WebSocketManager
     */
    public static WebSocketManager getInstance() {
        // Created lazily once; the second check inside the lock stops two threads that both saw
        // null from creating two managers.
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送缓存消息到服务器
     */
    private void sendPendingMessage() {
        LinkedBlockingQueue<String> mQueue = pendingMessages;
        if (mQueue != null && !mQueue.isEmpty()) {
            // Takes only the head message; if the socket is not open, sendOrQueue puts it back at
            // the tail and calls connect() again.
            String message = mQueue.poll();
            if (message != null) {
                LogUtils.logInfoTagged("WSTag", "initMessageQuery--------" + maskCheck(message));
                sendOrQueue(message);
            }
        }
    }

    /**
     * 断线重连
     */
    private void scheduleReconnect() {
        // Leaving STATE_CONNECTED lets the next tick's connect() proceed, since connect() skips
        // only the connecting and connected states.
        setState(WebSocketConstants.STATE_RECONNECTING);
        reconnecting = true;
        reconnectAttempts++;
        //定时尝试重连
        if (reconnectDisposable == null || reconnectDisposable.isDisposed()) {
            reconnectDisposable = RxHelper.startIntervalTimer(HEARTBEAT_INTERVAL, reconnectAction);
        }
    }

    /**
     * 取消重连
     */
    private void cancelReconnect() {
        reconnecting = false;
        reconnectAttempts = 0;
        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
            reconnectDisposable = null;
        }
    }

    /**
     * 构成 WebSocket的URL地址
     */
    private String buildAuthUrl(String url) {
        // Needs a logged-in room user; its uid and mesk are appended straight onto the base URL.
        RoomUser user = UserSateManager.INSTANCE.getRoomLoginUser();
        // With base ".../websocket/" and uid 42 the URL ends in "websocket/42/0/28/0/0/mcheck="
        // followed by the user's mesk.
        url += user.uid + "/0/28/0/0/" + "mcheck=" + user.mesk;
        return url;
    }

    /**
     * 日志中隐藏 mcheck 的值
     */
    private static String maskCheck(String text) {
        // Replaces everything up to the next & or the end, e.g. "userId=5&mcheck=abc&method=1003"
        // logs as "userId=5&mcheck=***&method=1003".
        return text.replaceAll("mcheck=[^&]*", "mcheck=***");
    }

    /**
     * 重置
     */
    public void reset() {
        // Unlike disconnect(), leaves the state and socket as they are; only the reconnect timer
        // and queued messages are dropped.
        cancelReconnect();
        LinkedBlockingQueue<String> mQueue = pendingMessages;
        if (mQueue != null && !mQueue.isEmpty()) {
            mQueue.clear();
        }
    }

    /**
     * 已连接则直接发送，否则放入缓存queue并尝试连接
     */
    private void sendOrQueue(String message) {
        // The state check matters after disconnect(), because the old socket is still in the field
        // and only the state stops sending on it.
        if (state != WebSocketConstants.STATE_CONNECTED || webSocket == null) {
            LinkedBlockingQueue<String> mQueue = pendingMessages;
            // Equal strings are stored once, so repeating a request before the socket opens queues
            // it a single time.
            if (!mQueue.contains(message)) {
                LogUtils.logInfoTagged("WSTag", "mQueue  add" + maskCheck(message));
                mQueue.add(message);
            }
            // connect() returns at once while a connection is being opened, so queuing many
            // messages starts only one attempt at a time.
            connect();
        } else {
            webSocket.send(message);
        }
    }

    /**
     * 尝试去连接WebSocket
     */
    public synchronized void connect() {
        int currentState = getState();
        // The method is synchronized so two callers cannot both pass this check and open two
        // sockets; it opens from both STATE_DISCONNECTED and STATE_RECONNECTING.
        if (currentState == WebSocketConstants.STATE_CONNECTING || currentState == WebSocketConstants.STATE_CONNECTED) {
            return;
        }
        setState(WebSocketConstants.STATE_CONNECTING);
        openConnection("wss://msgpush.example/webSocket/websocket/");
    }

    /**
     * 关闭 WebSocket连接
     */
    public boolean disconnect() {
        // Order matters: the timer stops and the queue empties first, and STATE_DISCONNECTED is
        // set before close, so the onClosed and onFailure callbacks this causes do not schedule a
        // reconnect.
        cancelReconnect();
        LinkedBlockingQueue<String> mQueue = pendingMessages;
        if (mQueue != null && !mQueue.isEmpty()) {
            mQueue.clear();
        }
        setState(WebSocketConstants.STATE_DISCONNECTED);
        if (client != null) {
            // Cancels calls still queued or running on this client, including a handshake that has
            // not opened yet.
            client.dispatcher().cancelAll();
        }
        boolean isDisconnect = false;
        if (webSocket != null) {
            // OkHttp returns false if the socket is already closing or closed, and the result
            // stays false when no socket has ever opened.
            isDisconnect = webSocket.close(WebSocketConstants.CLOSE_NORMAL, WebSocketConstants.CLOSE_REASON_APP_EXIT);
        }
        return isDisconnect;
    }

    /**
     * 创建 WebSocket 连接
     */
    public void openConnection(String returnUrl) {
        //配置 WebSocket参数
        if (client == null) {
            // Built once and reused by every later connection; with the 10 second ping, a missed
            // pong is reported through onFailure, which starts a reconnect.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .pingInterval(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build(); //创建OKHttpClient
        }
        // Rebuilt on every call, so a reconnect picks up the current login user.
        url = buildAuthUrl(returnUrl);
        LogUtils.logInfoTagged("WSTag", maskCheck(url));
        request = new Request.Builder().url(url).build(); //创建Request
        // The new socket is not stored here; onOpen stores it once the handshake succeeds, and
        // failures arrive through the listener.
        client.newWebSocket(request, listener); //创建WebSocket
    }

    /**
     * 进入房间
     *
     * @param roomId 房间主键ID
     */
    public void enterRoom(String roomId) {
        // roomtype is sent as 1 when the current room reports isAnonymous, else 0.
        boolean isAnchorRoom = RoomManager.getInstance().currentRoom.isAnonymous();
        RoomUser user = (RoomManager.getInstance().findUserByUid(UserSateManager.INSTANCE.getUserLongID()));
        // A user not found in the room is sent with role 0.
        int m_byUserRule = user != null ? user.m_byUserRule : 0;
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        params.put("roomId", roomId);
        params.put("role", "" + m_byUserRule);
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        params.put("roomtype", isAnchorRoom ? "1" : "0");
        params.put("method", METHOD_ENTER_ROOM + "");
        sendRequest(params);
    }

    /**
     * 进入地点
     */
    public void joinPlace(long guildId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        // place is always the fixed value 11, and the given id goes in placeId as text.
        params.put("place", "11");
        params.put("placeId", String.valueOf(guildId));
        params.put("method", METHOD_JOIN_PLACE + "");
        sendRequest(params);
    }

    /**
     * 进入大厅
     */
    public void enterLobby() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        // The lobby uses room id 0 and role 0 for every user.
        params.put("roomId", "0");
        params.put("role", "0");
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        params.put("roomtype", "0");
        params.put("method", METHOD_ENTER_LOBBY + "");
        sendRequest(params);
    }

    /**
     * 退出大厅
     */
    public void leaveLobby() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        params.put("roomId", "0");
        params.put("role", "0");
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        params.put("roomtype", "0");
        params.put("method", METHOD_LEAVE_LOBBY + "");
        sendRequest(params);

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; disconnect() runs 100 ms later, and if the socket was not open by then the
        // queued leave request is cleared with the rest.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnect();
            }
        }, 100);
    }

    /**
     * 发送WebSocket请求
     */
    public void sendRequest(Map<String, String> parameter) {
        // A null or empty map sends nothing and starts no connection.
        if (parameter == null || parameter.isEmpty()) {
            return;
        }
        String result = "";
        Set<Map.Entry<String, String>> entrySet = parameter.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The first pair gets no leading &, values are not URL-encoded and a null value
            // becomes "null"; HashMap gives no fixed order, so {userId=7, method=1001} may become
            // "method=1001&userId=7" or the reverse.
            if (StringUtils.isNullOrBlankString(result)) {
                result = result + key + "=" + value;
            } else {
                result = result + "&" + key + "=" + value;
            }
        }
        LogUtils.logInfoTagged("WSTag", maskCheck(result));
        sendOrQueue(result);
    }

    /**
     * Mirrors joinPlace with METHOD_LEAVE_PLACE, sending the same place and placeId fields.
     */
    public void leavePlace(long guildId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        params.put("place", "11");
        params.put("placeId", String.valueOf(guildId));
        params.put("method", METHOD_LEAVE_PLACE + "");
        sendRequest(params);
    }

    /**
     * 发消息，切换用户对应的房间
     *
     * @param roomId 房间主键ID
     */
    public void switchRoom(String roomId) {
        // Without a current room no switch message is built, sent or queued.
        if (RoomManager.getInstance().currentRoom == null) {
            return;
        }
        boolean isAnchorRoom = RoomManager.getInstance().currentRoom.isAnonymous();
        RoomUser user = (RoomManager.getInstance().findUserByUid(UserSateManager.INSTANCE.getUserLongID()));
        int m_byUserRule = user != null ? user.m_byUserRule : 0;
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSateManager.INSTANCE.getUserID());
        params.put("roomId", roomId);
        params.put("role", "" + m_byUserRule);
        params.put("mcheck", UserSateManager.INSTANCE.getMeck());
        params.put("roomtype", isAnchorRoom ? "1" : "0");
        params.put("method", METHOD_SWITCH_ROOM + "");
        sendRequest(params);
    }

    /**
     * 获取当前 WebSocket 所处的状态
     *
     * @return state
     */
    public int getState() {
        return state;
    }

    /**
     * 设置 WebSocket 状态码
     */
    public void setState(int state) {
        // Written without locking; connect() reads it to decide whether to open a socket, so
        // setting STATE_CONNECTED from outside keeps connect() from opening one.
        this.state = state;
    }
}
