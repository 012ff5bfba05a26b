package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldavel.lib_datastream.crypto.CipherMode;
import com.seldavel.lib_datastream.net.Packet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The live room server of the stand-in: accepts the app's room connection (the address comes from
 * roomservice/getRoomServer.ap) and speaks the frames of com.seldavel.lib_datastream, whose Packet
 * and CipherMode it uses, with the fields that liveroom/RoomPacketWriter writes and
 * RoomPacketHandler reads: all little-endian, strings GB2312 behind a short length, room ids and
 * session keys as ints. Handles login (1039, answered by 1002 with a fresh key, the member list
 * 1040 and an enter notice 1005 to the others), chat (1007, relayed to the room's other members as
 * 1007 and as the broadcast 1173 that the live room shows), gifts (1045, paid in coins; a refusal
 * answered by 1046, a paid gift announced by 1047 and the broadcast 1174), the JSON packets 1211
 * (a stream request 3014 answered by the stream result 3006, a stream join 3022 by the play address
 * 3023, the others relayed to the room as 1212), the room's name and welcome (1016) after login, a super
 * gift told to the room as a user notice (1180), leaving (1018, then 1006 to the others) and
 * ignores heartbeats and info requests. While a room is live its lecturer is on the first mic: in
 * the member list (1040) and on mic 0 of the mic list (1025) sent after login.
 */
public final class RoomServer {

    static final Charset GB = Charset.forName("GB2312");
    /** RoomManager.ENCRYPT_KEY_SEED: the key every connection starts with. */
    static final byte[] SEED_KEY = "ROOM_CIPHER_KEY_PLACEHOLDER_0001".getBytes(GB);
    /** Room state bit 4 allows public chat; room property bit 11 allows gifts (Room). */
    static final int ROOM_STATE = 1 << 4;
    static final int ROOM_PROPERTY = 1 << 11;
    /** User state bit 0: the member may send text (RoomUser.isForbidText when it is clear). */
    static final int USER_STATE = 1;

    private final Store store;
    private final ServerSocket server;
    private final Map<Integer, List<Member>> rooms = new HashMap<>();

    RoomServer(Store store, int port) throws IOException {
        this.store = store;
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "room-accept");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Members now in the room, for the room lists' online counts. */
    synchronized int online(int roomId) {
        List<Member> m = rooms.get(roomId);
        return m == null ? 0 : m.size();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Member m = new Member(server.accept());
                Thread t = new Thread(m::run, "room-member");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: its cipher, and once logged in its room, user and session key. */
    private final class Member {
        final Socket socket;
        final OutputStream out;
        Packet packet = Packet.create(SEED_KEY, CipherMode.AES_C);
        int roomId;
        long uid;
        String name = "";
        int rule;
        int session;
        boolean inRoom;

        Member(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] header = new byte[11];
                    in.readFully(header);
                    if (header[0] != Packet.HEADER[0] || header[1] != Packet.HEADER[1] || header[2] != Packet.HEADER[2]) {
                        throw new IOException("not a frame");
                    }
                    CipherMode cipher = CipherMode.fromId(header[6]);
                    byte[] payload = new byte[(header[7] & 0xFF) | (header[8] & 0xFF) << 8];
                    in.readFully(payload);
                    in.readFully(new byte[Packet.TRAILER.length]);
                    byte[] body;
                    try {
                        // the same call as ReceiveThread: a frame's payload is opened with encrypt
                        body = cipher.encrypt(packet.key, payload);
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    try {
                        onPacket(ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
                    } catch (BufferUnderflowException e) {
                        System.out.println("room stand-in: short packet dropped");
                    }
                }
            } catch (IOException e) {
                leave();
            }
        }

        void onPacket(ByteBuffer in) throws IOException {
            short type = in.getShort();
            switch (type) {
                case 1039:
                    login(in);
                    break;
                case 1007:
                    chat(in);
                    break;
                case 1045:
                    gift(in);
                    break;
                case 1211:
                    json(in);
                    break;
                case 1018:
                    leave();
                    socket.close();
                    break;
                default:
                    // heartbeats (1035, 8002), server info (1003, 8006) and the rest need no answer
                    break;
            }
        }

        void login(ByteBuffer in) throws IOException {
            int room = in.getInt();
            in.getShort();
            String password = string(in);
            byte[] eck = new byte[32];
            in.get(eck);
            in.getShort();
            long id = in.getLong();
            in.getLong();
            String nick = string(in);
            in.getShort();
            // the rule the app sends is not taken: the room's data gives each member its rule
            in.get();

            JsonObject roomRow;
            JsonObject user;
            synchronized (store) {
                roomRow = store.find("rooms", "roomid", String.valueOf(room));
                user = store.find("users", "ggId", String.valueOf(id));
            }
            int userRule = roomRow == null ? 0 : rule(roomRow, id);
            String error = null;
            if (roomRow == null) {
                error = "房间不存在";
            } else if (str(roomRow, "roomPwd") != null && !str(roomRow, "roomPwd").equals(password)) {
                error = "房间密码错误";
            } else if (user != null && !Arrays.equals(eck, meck32Bit(str(user, "meck")))) {
                error = "登录已失效，请重新登录";
            }
            byte[] key = error == null ? store.hex(16).substring(0, 16).getBytes(GB) : new byte[0];
            session = error == null ? store.random.nextInt(Integer.MAX_VALUE) : 0;
            Out o = new Out(1002).putLong(id).putInt(room).put(error == null ? 1 : 0).putString(error == null ? "" : error)
                    .putInt(session).putShort(key.length).putBytes(key)
                    .putShort(roomRow == null ? 0 : (int) num(roomRow, "maxUser")).putInt(ROOM_PROPERTY).putInt(ROOM_STATE)
                    .putInt(0x7F000001).put(3).put(1).putString("").putShort(0).putLong(0).putString("");
            send(o);
            if (error != null) {
                return;
            }
            packet = Packet.create(key, CipherMode.AES_C);
            roomId = room;
            uid = id;
            name = user != null ? str(user, "nickname") : nick;
            rule = userRule;
            List<Member> others;
            synchronized (RoomServer.this) {
                others = new ArrayList<>(rooms.computeIfAbsent(room, r -> new ArrayList<>()));
                rooms.get(room).add(this);
                inRoom = true;
            }
            long speaker = num(roomRow, "living") == 1 ? num(roomRow, "lecturerGgid") : 0;
            JsonObject lecturer;
            synchronized (store) {
                lecturer = store.find("lecturers", "ggid", String.valueOf(speaker));
            }
            // the lecturer counts as a member unless connected as one
            boolean listLecturer = lecturer != null && speaker != uid && others.stream().noneMatch(m -> m.uid == speaker);
            Out list = new Out(1040).putInt(room).putShort(others.size() + 1 + (listLecturer ? 1 : 0));
            for (Member m : others) {
                m.putUser(list);
            }
            putUser(list);
            if (listLecturer) {
                RoomServer.putUser(list, speaker, str(lecturer, "name"), rule(roomRow, speaker));
            }
            send(list);
            // the mic list (as RoomPacketHandler.readMicList reads it): three mics, the lecturer on mic 0 while live
            Out mics = new Out(1025).putShort(3);
            for (int i = 0; i < 3; i++) {
                mics.putShort(i).putInt(0).putLong(0).putShort(0).putLong(i == 0 ? speaker : 0).putInt(0).putInt(0);
            }
            send(mics.putInt(room).put(0));
            // the room's properties: its name (type 0) and its welcome text (type 3) from the room row
            send(new Out(1016).put(2).putShort(0).putString(str(roomRow, "roomName"))
                    .putShort(3).putString(str(roomRow, "bulletin") == null ? "" : str(roomRow, "bulletin")));
            for (Member m : others) {
                Out enter = new Out(1005).putInt(room).putLong(uid).putString(name).putShort(0).put(rule).putInt(USER_STATE)
                        .putLong(0).putShort(0).putString(name + " 进入房间").putLong(0).putLong(System.currentTimeMillis() / 1000);
                m.send(enter);
            }
        }

        void putUser(Out o) {
            RoomServer.putUser(o, uid, name, rule);
        }

        /** The member with that uid in this room, or null (uid 0 is everyone). */
        Member find(long id) {
            for (Member m : members()) {
                if (m.uid == id) {
                    return m;
                }
            }
            return null;
        }

        /** Relays the chat to the room's other members, or to its one addressee when private. */
        void chat(ByteBuffer in) throws IOException {
            int room = in.getInt();
            long from = in.getLong();
            int key = in.getInt();
            long to = in.getLong();
            byte isPrivate = in.get();
            if (!inRoom || room != roomId || from != uid || key != session) {
                return;
            }
            int start = in.position();
            int length = 2 + (in.getShort() & 0xFFFF) + 1;
            byte[] rest = Arrays.copyOfRange(in.array(), start, start + length);
            in.position(in.position() + 2 + 4 + 2 + 4);
            string(in);
            String text = string(in);
            synchronized (store) {
                // kept for the circle owner's look at a fan's room chat (getRoomChatLog)
                JsonObject line = new JsonObject();
                line.addProperty("roomId", room);
                line.addProperty("userId", from);
                line.addProperty("receiverId", to);
                line.addProperty("username", name);
                JsonObject receiver = store.find("users", "ggId", String.valueOf(to));
                line.addProperty("receiverName", receiver == null ? "" : str(receiver, "nickname"));
                line.addProperty("datetime", System.currentTimeMillis());
                line.addProperty("chatMsg", text);
                store.table("roomChats").add(line);
            }
            Out o = new Out(1007).putInt(room).putLong(from).putInt(key).putLong(to).put(isPrivate).putBytes(rest);
            // 1173: the same message, then the sender and the receiver as RoomUser blocks (with enter time)
            Out shown = new Out(1173).putInt(room).putLong(from).putInt(key).putLong(to).put(isPrivate).putBytes(rest);
            putUser(shown);
            shown.putLong(0);
            Member receiver = to == 0 ? null : find(to);
            if (receiver != null) {
                receiver.putUser(shown);
            } else {
                shown.putLong(to).putString("").putShort(0).put(0).putInt(0).putLong(0).putShort(0).putLong(0);
            }
            shown.putLong(0);
            for (Member m : members()) {
                if (m != this && (isPrivate == 0 || to == 0 || m.uid == to)) {
                    m.send(o);
                    m.send(shown);
                }
            }
        }

        /** A JSON packet (1211: clientType, text): stream requests are answered, the rest go to the room. */
        void json(ByteBuffer in) throws IOException {
            int clientType = in.getShort();
            String text = string(in);
            if (!inRoom) {
                return;
            }
            if (clientType == 3014 || clientType == 3022) {
                JsonObject request = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("obj");
                int room = request.get("roomId").getAsInt();
                JsonObject row;
                synchronized (store) {
                    row = store.find("rooms", "roomid", String.valueOf(room));
                }
                boolean living = row != null && num(row, "living") == 1;
                JsonObject obj = new JsonObject();
                int answer = 3006;
                if (clientType == 3022 && living) {
                    answer = 3023;
                    obj.addProperty("userId", uid);
                    obj.addProperty("roomId", room);
                    obj.addProperty("requestType", 200);
                    obj.addProperty("liveUri", "127.0.0.1/live/" + room);
                } else {
                    obj.addProperty("isRbs", 0);
                    obj.addProperty("rmId", room);
                    obj.addProperty("streamStatus", living ? 1 : 0);
                    obj.addProperty("type", 0);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("state", 0);
                reply.add("obj", obj);
                send(new Out(1212).putShort(answer).putString(reply.toString()));
                return;
            }
            Out o = new Out(1212).putShort(clientType).putString(text);
            for (Member m : members()) {
                if (m != this) {
                    m.send(o);
                }
            }
        }

        /** A gift is paid from the sender's coins at the gift's price, then told to the room. */
        void gift(ByteBuffer in) throws IOException {
            int room = in.getInt();
            long from = in.getLong();
            int key = in.getInt();
            long to = in.getLong();
            in.get();
            // as RoomGiftDialog sends it: goods id, base goods id, count
            int giftId = in.getInt();
            int baseId = in.getInt();
            int count = in.getInt();
            if (!inRoom || room != roomId || from != uid || key != session || count <= 0) {
                return;
            }
            String error = null;
            JsonObject gift;
            String toName = "";
            synchronized (store) {
                gift = store.find("gifts", "good_id", String.valueOf(giftId));
                JsonObject user = store.find("users", "ggId", String.valueOf(uid));
                JsonObject receiver = store.find("lecturers", "ggid", String.valueOf(to));
                if (receiver == null) {
                    receiver = store.find("users", "ggId", String.valueOf(to));
                    toName = receiver == null ? "" : str(receiver, "nickname");
                } else {
                    toName = str(receiver, "name");
                }
                long cost = gift == null ? 0 : num(gift, "price") * count;
                if (user == null) {
                    error = "请先登录";
                } else if (gift == null) {
                    error = "礼物不存在";
                } else if (num(user, "coins") < cost) {
                    error = "金币余额不足";
                } else {
                    user.addProperty("coins", num(user, "coins") - cost);
                }
            }
            String name = gift == null ? "" : str(gift, "name");
            if (error != null) {
                // the app shows 1046 as a notice, or asks for a recharge when it tells of too few coins
                send(new Out(1046).putInt(room).putLong(uid).putInt(session).putLong(to).put(0).putInt(giftId).putInt(baseId)
                        .putInt(count).put(0).putString(error));
                return;
            }
            Out notice = new Out(1047).putInt(room).putLong(uid).putString(this.name).putLong(to).putString(toName)
                    .putInt(giftId).putInt(baseId).putInt(count).putString(name);
            Out shown = new Out(1174).putInt(room).putLong(uid).putString(this.name).put(rule).putInt(USER_STATE).putLong(0)
                    .putLong(to).putString(toName).put(0).putInt(0).putLong(0)
                    .putInt(giftId).putInt(baseId).putInt(count).putString(name).putInt(count);
            // a super gift is told to the whole room as a user notice (1180) from its sender
            Out broadcast = new Out(1180).putLong(uid).putInt(room).putInt(session).put(1)
                    .putString("送给" + toName + " " + count + str(gift, "unit") + name);
            putUser(broadcast);
            broadcast.putLong(0);
            for (Member m : members()) {
                m.send(notice);
                m.send(shown);
                if (num(gift, "is_super") == 1) {
                    m.send(broadcast);
                }
            }
        }

        void leave() {
            List<Member> others;
            synchronized (RoomServer.this) {
                if (!inRoom) {
                    return;
                }
                inRoom = false;
                rooms.get(roomId).remove(this);
                others = new ArrayList<>(rooms.get(roomId));
            }
            for (Member m : others) {
                try {
                    m.send(new Out(1006).putInt(roomId).putLong(uid).put(0).putString("").putString(name + " 离开房间"));
                } catch (IOException ignored) {
                }
            }
        }

        List<Member> members() {
            synchronized (RoomServer.this) {
                return new ArrayList<>(rooms.getOrDefault(roomId, new ArrayList<>()));
            }
        }

        void send(Out o) throws IOException {
            synchronized (this) {
                try {
                    out.write(packet.encode(o.bytes()));
                    out.flush();
                } catch (Exception e) {
                    // a member gone away is closed and leaves from its own thread; whoever sent goes on
                    socket.close();
                }
            }
        }
    }

    static String string(ByteBuffer in) {
        byte[] b = new byte[in.getShort()];
        in.get(b);
        return new String(b, GB);
    }

    /** RoomUser.meck32Bit: the hex text as up to 32 bytes. */
    static byte[] meck32Bit(String hex) {
        byte[] b = new byte[32];
        for (int i = 0; hex != null && i + 1 < hex.length() && i / 2 < 32; i += 2) {
            b[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return b;
    }

    /** The member's rule in the room as its data holds it (the room's "rules", by uid); 50 or more is a room admin. */
    static int rule(JsonObject roomRow, long uid) {
        JsonObject rules = roomRow.getAsJsonObject("rules");
        return rules == null ? 0 : (int) num(rules, String.valueOf(uid));
    }

    /** A user record as the member list and the user notices carry it. */
    static void putUser(Out o, long uid, String name, int rule) {
        o.putLong(uid).putString(name).putShort(0).put(rule).putInt(USER_STATE).putLong(0).putShort(0).putLong(0);
    }

    /** A packet body being written, little-endian, that starts with its type. */
    static final class Out {
        private final ByteArrayOutputStream b = new ByteArrayOutputStream();

        Out(int type) {
            putShort(type);
        }

        Out put(int v) {
            b.write(v);
            return this;
        }

        Out putShort(int v) {
            return put(v & 0xFF).put(v >> 8 & 0xFF);
        }

        Out putInt(int v) {
            return putShort(v).putShort(v >>> 16);
        }

        Out putLong(long v) {
            return putInt((int) v).putInt((int) (v >>> 32));
        }

        Out putBytes(byte[] v) {
            b.write(v, 0, v.length);
            return this;
        }

        Out putString(String s) {
            byte[] v = s.getBytes(GB);
            return putShort(v.length).putBytes(v);
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }
}
