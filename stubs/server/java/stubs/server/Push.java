package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The message push socket of the stand-in (websocket/OKWebSocketManager), a Java-WebSocket server
 * on its own loopback port, since the JDK's HTTP server can't upgrade a connection. The app opens
 * webSocket/websocket/{uid}/0/28/0/0/mcheck={meck} and sends "key=value&..." lines: login 1001,
 * logout 1002, entering and leaving a room 1003 and 1004, a check 1005, entering and leaving the
 * circles 1101 and 1102 (place 11), each with its userId and mcheck; each is answered in plain
 * text. A socket is its user's while the two match the user's record. The route files call send,
 * or the event's own method below, when the stand-in's state makes that event (holding the store's
 * lock, as routes do); each push is a WSEntry list of one,
 * [{"type":..,"title":..,"content":"<the event's JSON as text>"}], which the app posts as event 33.
 */
public final class Push extends WebSocketServer {

    static final int UP_MIC_STATE = 1003, CIRCLE_CHAT = 1101, CELEBRATION_FLOWER = 1606;

    /** Who a socket is: the user's ggId (null until one matches) and the room that it is in. */
    private static final class Who {
        String uid;
        String room;
    }

    private final Store store;
    private final Map<WebSocket, Who> sockets = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failed;

    Push(Store store, int port) throws IOException, InterruptedException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
        start();
        started.await();
        if (failed != null) {
            throw new IOException("the push socket did not start", failed);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
        if (!request.getResourceDescriptor().startsWith("/webSocket/websocket/")) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no such socket: " + request.getResourceDescriptor());
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    /** The path names the user and, in its last part, the user's check. */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] parts = handshake.getResourceDescriptor().split("/");
        String uid = parts.length > 3 ? parts[3] : null;
        String last = parts[parts.length - 1];
        Who who = new Who();
        who.uid = user(uid, last.startsWith("mcheck=") ? last.substring(7) : null);
        synchronized (this) {
            sockets.put(conn, who);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Map<String, String> m = new HashMap<>();
        for (String pair : message.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String uid = user(m.get("userId"), m.get("mcheck"));
        synchronized (this) {
            Who who = sockets.get(conn);
            if (who == null) {
                return;
            }
            // each line names its user: the last one tells whose the socket is, until a logout
            String method = String.valueOf(m.get("method"));
            who.uid = method.equals("1002") ? null : uid;
            if (method.equals("1003")) {
                who.room = m.get("roomId");
            } else if (method.equals("1002") || method.equals("1004") && String.valueOf(m.get("roomId")).equals(who.room)) {
                who.room = null;
            }
        }
        // each line is answered, in plain text (no WSEntry), so that the app sends its next queued one
        conn.send("method=" + m.get("method") + "&state=" + (uid == null ? 1 : 0));
    }

    /** Whether a socket is the user's now, as the user's own app would see its pushes arrive. */
    public synchronized boolean online(String uid) {
        return sockets.values().stream().anyMatch(who -> uid.equals(who.uid));
    }

    /** The ggId of the user whose record has that id and check, else null (a guest). */
    private String user(String uid, String mcheck) {
        synchronized (store) {
            JsonObject u = store.find("users", "ggId", uid);
            return u != null && mcheck != null && mcheck.equals(str(u, "meck")) ? uid : null;
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (this) {
            sockets.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failed = ex;
            started.countDown();
        }
    }

    /** Pushes the entry to each socket of the user (in that room, when one is named). */
    synchronized void send(String uid, String room, int type, String title, Object content) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.addProperty("content", content instanceof String ? (String) content : BackendServer.GSON.toJson(content));
        JsonArray list = new JsonArray();
        list.add(entry);
        sockets.forEach((conn, who) -> {
            if (uid != null && uid.equals(who.uid) && (room == null || room.equals(who.room)) && conn.isOpen()) {
                conn.send(list.toString());
            }
        });
    }

    /** A circle chat line (CircleChatEntry, with its sender's name and face) to its receiver. */
    void circleLine(JsonObject sender, JsonObject line) {
        JsonObject entry = line.deepCopy();
        entry.addProperty("sendUserNickName", str(sender, "nickname"));
        entry.addProperty("sendUserImage", str(sender, "face"));
        send(str(line, "receiveUserId"), null, CIRCLE_CHAT, null, entry);
    }

    /** A flower task done (CelebrationMsgEntry): its type and the flowers it paid, to the user. */
    void taskDone(JsonObject user, JsonObject task) {
        JsonObject entry = new JsonObject();
        entry.addProperty("taskType", num(task, "taskType"));
        entry.addProperty("rewardNum", num(task, "flowers"));
        send(str(user, "ggId"), null, CELEBRATION_FLOWER, null, entry);
    }

    /**
     * A room's recording stopped: told to the user who recorded it while that user is in the room
     * (LiveRoomControllerView.handMessage shows the text for the title "录制结束").
     */
    void recordingStopped(JsonObject room) {
        send(str(room, "recoredGgid"), str(room, "roomid"), UP_MIC_STATE, "录制结束", str(room, "roomName") + "的录制已结束");
    }
}
