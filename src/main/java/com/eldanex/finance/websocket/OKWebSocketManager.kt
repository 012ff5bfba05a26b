/*
 * Keeps one shared OkHttp WebSocket to a push server: it sends `key=value&...` messages and turns
 * incoming JSON text into EventBus events. Connecting runs buildConnect → initSocket → listener
 * callbacks, and onOpen marks the state connected, clears retry bookkeeping and releases one
 * queued message. A message sent while not connected is queued without duplicates and starts a
 * connect attempt; each inbound text frame then releases one more queued message. Failures and
 * server-side closes go to doRetry, which schedules buildConnect through timedTaskByFlow.
 * closeConnect and appExit cancel that retry and drop the queue, and connectState is read and
 * written from caller threads and OkHttp's listener thread alike.
 */
package com.eldanex.finance.websocket

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.http.ClientFactory
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.utils.GsonListUtil
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.utils.app.timedTaskByFlow
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import com.eldanex.lib_base.log.LogUtils
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class OKWebSocketManager private constructor() {
    /**
     * Every timeout and the ping interval reuse RETRY_TIME, so each is 10 seconds.
     */
    private val mClient: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient.Builder()
            .connectTimeout(RETRY_TIME.toLong(), TimeUnit.SECONDS)
            .readTimeout(RETRY_TIME.toLong(), TimeUnit.SECONDS)
            .writeTimeout(RETRY_TIME.toLong(), TimeUnit.SECONDS)
            .pingInterval(RETRY_TIME.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(ClientFactory.BACKEND_REDIRECT)
            .build()
    }
    /**
     * Assigned only in onOpen and never cleared, so it still names the last opened socket after a
     * close; onClosed compares against it to ignore stale sockets.
     */
    private var mWebSocket: WebSocket? = null
    private var mRequest: Request? = null
    /**
     * Holds the full URL, including the mcheck credential, so it is logged only through maskCheck.
     */
    private var mWebUrl: String? = null
    //重连次数
    private var retryCount = 0
    //重连定时器
    private var retryConnectJob: Job? = null
    //是否正在重连中
    private var isRetrying = false

    /**
     * 0====正在连接
     * 1====连接成功
     * 2====正在重连
     * -1===失败（未请求/异常错误）
     */
    var connectState = WebSocketConstants.STATE_DISCONNECTED

    companion object {
        const val RETRY_TIME = 10

        /**
         * Method codes go out as the decimal string in the `method` field, e.g. METHOD_INIT_ROOM
         * becomes "1003".
         */
        const val METHOD_LOGIN = 1001
        const val METHOD_LOGOUT = 1002
        const val METHOD_INIT_ROOM = 1003
        const val METHOD_OUT_ROOM = 1004
        const val METHOD_DETECTION = 1005
        const val METHOD_IN_CIRCLE = 1101
        const val METHOD_OUT_CIRCLE = 1102

        //重试队列
        private val mQueue = LinkedBlockingQueue<String>()

        @Volatile
        private var instance: OKWebSocketManager? = null

        fun getInstance(): OKWebSocketManager {
            if (instance == null) {
                synchronized(OKWebSocketManager::class.java) {
                    if (instance == null) {
                        instance = OKWebSocketManager()
                    }
                }
            }
            return instance!!
        }

        //日志中隐藏 mcheck 校验值
        private fun maskCheck(text: String): String {
            // Masks up to the next `&` or `}`, e.g. `a&mcheck=abc&b=1` becomes `a&mcheck=***&b=1`;
            // in the URL built by initWebUrl nothing follows mcheck, so everything to the end is
            // hidden.
            return text.replace(Regex("mcheck=[^&}]*"), "mcheck=***")
        }
    }


    /**
     * Locks on this instance and only lets through STATE_DISCONNECTED or STATE_RECONNECTING, so
     * concurrent senders and the retry job open at most one socket at a time.
     */
    @Synchronized
    fun buildConnect() {
        if (connectState == WebSocketConstants.STATE_CONNECTING || connectState == WebSocketConstants.STATE_CONNECTED) {
            return
        }
        setState(WebSocketConstants.STATE_CONNECTING)
        // initWebUrl appends the user-specific path to this fixed base.
        val wsUrl = "wss://msgpush.example/webSocket/websocket/"
        initSocket(wsUrl)
    }

    //主动关闭连接
    fun closeConnect(): Boolean? {
        //主动关闭
        initRetry()
        if (mQueue.isNotEmpty()) {
            mQueue.clear()
        }
        // Cancels queued and running calls on the shared client. The state is set to disconnected
        // right after close, so onClosed sees no STATE_CONNECTED and does not retry; the result is
        // null when no socket ever opened.
        mClient.dispatcher.cancelAll()

        val isClose = mWebSocket?.close(WebSocketConstants.CLOSE_NORMAL, WebSocketConstants.CLOSE_REASON_APP_EXIT)
        setState(WebSocketConstants.STATE_DISCONNECTED)
        return isClose
    }


    //初始化WebSocket
    fun initSocket(wsUrl: String) {
        // Public and unguarded; buildConnect sets STATE_CONNECTING before calling it.
        mWebUrl = initWebUrl(wsUrl)
        LogUtils.logInfoTagged("WSTag", maskCheck(mWebUrl!!))
        mRequest = Request.Builder().url(mWebUrl!!).build()
        // The returned socket is ignored, so until onOpen stores it every send is queued rather
        // than written.
        mClient.newWebSocket(mRequest!!, mWebSocketListener)
    }

    //WebSocket监听者
    private val mWebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            LogUtils.logInfoTagged("WSTag", maskCheck("onOpen:$response"))
            setState(WebSocketConstants.STATE_CONNECTED)
            mWebSocket = webSocket
            //初始化重连
            initRetry()
            // Releases only one queued message; the rest wait for inbound messages.
            initMessageQuery()
        }

        @SuppressLint("CheckResult")
        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            LogUtils.logInfoTagged("WSTag", "onMessage:$text")
            // Only text starting with `[` or `{` is parsed; just the first WSEntry is posted, as
            // Event code 33, and any further entries are dropped.
            if (text.isNotNullOrEmpty() && (text.startsWith("[") || text.startsWith("{"))) {
                val list = GsonListUtil.jsonToList(text, WSEntry::class.java)
                if (list.isNotNullOrEmpty()) {
                    EventBus.getDefault().post(Event(33, list!![0]))
                }
            }
            // Runs for every text frame, even unparsed ones, so the queue drains one message per
            // inbound message.
            initMessageQuery()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            LogUtils.logInfoTagged("WSTag", "onMessage:$bytes")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            LogUtils.logInfoTagged("WSTag", "onClosing:code=$code;reason=$reason")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtils.logInfoTagged("WSTag", "onClosed:code=$code;reason=$reason")
            // A close while still marked connected came from the server, so reconnect.
            if (webSocket == mWebSocket && connectState == WebSocketConstants.STATE_CONNECTED) {
                doRetry()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            LogUtils.logInfoTagged("WSTag", "onFailure:errorMsg=${t.message}")
            // A failure whose message contains "Socket closed" counts as a local close: no retry,
            // and the state is left as it was.
            if(t.message?.contains("Socket closed") == true) {
                //主动连接失败或者关闭
            } else{
                doRetry()
            }
        }

    }


    /**
     * 执行重连
     */
    private fun doRetry() {
        // STATE_RECONNECTING is what lets the scheduled buildConnect pass its guard. A new job
        // starts only when none is pending or the last one completed, so failures during the wait
        // only raise retryCount; the job gets 10 × 1000 = 10000 ms.
        setState(WebSocketConstants.STATE_RECONNECTING)
        isRetrying = true
        retryCount++
        if (retryConnectJob == null || retryConnectJob?.isCompleted == true) {
            retryConnectJob = timedTaskByFlow(CoroutineScope(Dispatchers.IO), RETRY_TIME * 1000L, {
                buildConnect()
            })
        }
    }

    /**
     * Called on open, on closeConnect and on appExit; cancels any pending reconnect so it cannot
     * reopen a socket afterwards.
     */
    private fun initRetry() {
        isRetrying = false
        retryCount = 0
        retryConnectJob?.also {
            it.cancel()
            retryConnectJob = null
        }
    }


    /**
     * 发送队列中的下一条消息
     */

    private fun initMessageQuery() {
        // Sends at most one message per call; if the state has dropped again, sentMessage puts it
        // back in the queue.
        if (mQueue.isNotEmpty()) {
            mQueue.poll()?.also {
                LogUtils.logInfoTagged("WSTag", maskCheck("initMessageQuery--------$it"))
                sentMessage(it)
            }
        }
    }

    /**
     * With uid 10011 and mesk `k` this yields `<base>10011/0/28/0/0/mcheck=k`.
     */
    private fun initWebUrl(baseWSUrl: String): String {
        //拼接 uid 与 mcheck
        var url = baseWSUrl
        val login = UserSateManager.roomLoginUser
        url += login.uid
        url += "/0/28/0/0"
        url += "/mcheck=${login.mesk}"
        return url
    }

    /**
     * app结束退出
     */
    fun appExit() {
        // Unlike closeConnect it neither closes the socket nor changes connectState.
        initRetry()
        if (mQueue.isNotEmpty()) {
            mQueue.clear()
        }
    }


    /************************************************
     * 下面是socket接口和方法
     **************************************************/

    //登录
    fun sentLoginMessage() {
        // HashMap does not keep insertion order, so the field order on the wire can differ from
        // the order of these puts.
        val messageMap = HashMap<String, String>()
        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("roomId", "0")
        messageMap.put("role", "0")
        messageMap.put("mcheck", UserSateManager.meck)
        messageMap.put("roomtype", "0")
        messageMap.put("method", METHOD_LOGIN.toString() + "")

        sentMessage(messageMap)
    }
    //退出登录
    fun sentLogoutMessage() {
        val messageMap = HashMap<String, String>()
        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("roomId", "0")
        messageMap.put("role", "0")
        messageMap.put("mcheck", UserSateManager.meck)
        messageMap.put("roomtype", "0")
        messageMap.put("method", METHOD_LOGOUT.toString() + "")

        sentMessage(messageMap)

        //延迟执行
        Handler(Looper.getMainLooper()).postDelayed({
            closeConnect()
        }, 100)
    }
    //进入房间
    /**
     * @param roomId 房间 id
     */
    fun sentEnterRoomMessage(roomId: String) {
        var bAnonymous = RoomManager.getInstance().currentRoom.isAnonymous
        // Role falls back to 0 when the current user is not found in the room.
        var byRule = RoomManager.getInstance().findUserByUid(UserSateManager.userLongID)?.m_byUserRule ?: 0
        val messageMap = HashMap<String, String>()
        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("roomId", roomId)
        messageMap.put("role", byRule.toString() + "")
        messageMap.put("mcheck", UserSateManager.meck)
        // Anonymous rooms are sent as roomtype 1, all others as 0.
        messageMap.put("roomtype", if (bAnonymous) "1" else "0")
        messageMap.put("method",METHOD_INIT_ROOM.toString() + "")

        sentMessage(messageMap)
    }
    //退出房间
    /**
     * @param roomId 房间 id
     */
    fun sentOutRoomMessage(roomId: String) {
        // With no current room it returns without sending anything.
        if (RoomManager.getInstance().currentRoom == null) {
            return
        }
        var bAnonymous = RoomManager.getInstance().currentRoom.isAnonymous
        var byRule = RoomManager.getInstance().findUserByUid(UserSateManager.userLongID)?.m_byUserRule ?: 0
        val messageMap = HashMap<String, String>()
        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("roomId", roomId)
        messageMap.put("role", byRule.toString() + "")
        messageMap.put("mcheck", UserSateManager.meck)
        messageMap.put("roomtype", if (bAnonymous) "1" else "0")
        messageMap.put("method", METHOD_OUT_ROOM.toString() + "")

        sentMessage(messageMap)
    }
    /**
     * Circle messages send a fixed place value of "11" with the id, and carry no roomId or role.
     */
    fun sentInCircleMessage(placeId: Long) {
        val messageMap = HashMap<String, String>()

        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("mcheck", UserSateManager.meck)
        messageMap.put("place", "11")
        messageMap.put("placeId", placeId.toString() + "")
        messageMap.put("method", METHOD_IN_CIRCLE.toString() + "")

        sentMessage(messageMap)
    }
    fun sentOutCircleMessage(placeId: Long) {
        val messageMap = HashMap<String, String>()

        messageMap.put("userId", UserSateManager.userID)
        messageMap.put("mcheck", UserSateManager.meck)
        messageMap.put("place", "11")
        messageMap.put("placeId", placeId.toString() + "")
        messageMap.put("method", METHOD_OUT_CIRCLE.toString() + "")

        sentMessage(messageMap)
    }

    /**
     * A plain assignment with no locking or notification; buildConnect's guard relies on this
     * value.
     */
    fun setState(state: Int) {
        this.connectState = state
    }

    fun sentMessage(messageMap: Map<String, String>?) {
        // Null or empty maps are ignored. For example, {userId=5, method=1003} joins to
        // `userId=5&method=1003`, with values inserted unescaped.
        if (messageMap != null && messageMap.isNotEmpty()) {
            val iterator = messageMap.entries.iterator()
            var sentMapMessage: String = ""
            while (iterator.hasNext()) {
                val element = iterator.next()
                val key = element.key
                val valu = element.value
                sentMapMessage += if (sentMapMessage.isEmpty()) "$key=$valu" else "&$key=$valu"
            }
            //原⽂格式：userId=10011&roomId=11919396&role=0&mcheck=0123456789abcdef0123456789abcdef&roomtype=0&method=1003
            LogUtils.logInfoTagged("WSTag", maskCheck(sentMapMessage))
            sentMessage(sentMapMessage)
        }
    }

    private fun sentMessage(message: String) {
        // When connected, the frame goes straight to mWebSocket and the result of send is ignored.
        if (connectState == WebSocketConstants.STATE_CONNECTED) {
            mWebSocket?.apply {
                send(message)
            }
        } else {
            //防止重复添加
            if (!mQueue.contains(message)) {
                LogUtils.logInfoTagged("WSTag", maskCheck("mQueue  add$message"))
                mQueue.add(message)
            }
            //去尝试连接一次
            buildConnect()
        }
    }


}
