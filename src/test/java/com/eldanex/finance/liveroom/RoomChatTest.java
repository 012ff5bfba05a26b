/*
 * Asks the backend over HTTP for the room server's ip and port and for the first member's login
 * data, then opens one TcpConnection per Member to that address. Each Member frames outgoing
 * bodies with its connection's current Packet, queues each received packet as a little-endian
 * buffer, and pulls packets of one type off that queue with next. login must run before say or any
 * gift send, because it sets the session and replaces the Packet with the key from the answer. The
 * test then checks, in order, the guest's entry notice, a chat line's nickname and text, a refused
 * gift and a paid one that leaves 490 coins.
 */
package com.eldanex.finance.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldavel.lib_datastream.crypto.CipherMode;
import com.seldavel.lib_datastream.net.Packet;
import com.seldavel.lib_datastream.net.SocketListener;
import com.seldavel.lib_datastream.net.TcpConnection;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import stubs.server.BackendServer;

/**
 * Two members in one live room over the app's room connection (lib_datastream's TcpConnection,
 * Packet and cipher), with the room address from the room server endpoint: a chat line reaches the
 * other member, and a gift is paid from the sender's coins.
 */
public class RoomChatTest {

    /**
     * Every string on the wire is encoded and decoded with this charset, so each length prefix
     * counts GB2312 bytes, not characters: "宋" is two bytes.
     */
    private static final Charset GB = Charset.forName("GB2312");
    /**
     * The room id goes into every login, chat and gift packet and is asked of the room server
     * endpoint; the received chat line is checked against it as well.
     */
    static final int ROOM = 100101;

    /** One member: its connection, what it received, and its session once logged in. */
    public static final class Member implements SocketListener {
        final TcpConnection connection;
        /**
         * Filled by onReceive and drained by next; because it is a blocking queue, next can wait
         * up to ten seconds for a packet.
         */
        final BlockingQueue<ByteBuffer> received = new LinkedBlockingQueue<>();
        final long uid;
        /**
         * Zero until login reads it from the 1002 answer; say and the gift packets write it right
         * after the uid.
         */
        int session;

        /**
         * The listener and a first Packet are set before any send can happen; login later swaps
         * this Packet for one built on the key the server returns.
         */
        Member(String host, int port, long uid) throws Exception {
            this.uid = uid;
            connection = new TcpConnection(host, port);
            connection.timedSend = true;
            connection.setListener(this);
            connection.packet = Packet.create("ROOM_CIPHER_KEY_PLACEHOLDER_0001".getBytes(GB), CipherMode.AES_C);
        }

        /**
         * Encodes with whichever Packet is current, so bodies sent before login and after it go
         * out under different keys.
         */
        void send(byte[] body) throws Exception {
            connection.send(connection.packet.encode(body));
        }

        /** The next packet of that type, skipping others. */
        ByteBuffer next(int type) throws InterruptedException {
            // Packets of other types are dropped, not put back, so a later next for that type will
            // not see them. The getShort leaves the buffer just past the type, so callers read the
            // body from there.
            while (true) {
                ByteBuffer b = received.poll(10, TimeUnit.SECONDS);
                assertNotNull("no packet " + type, b);
                if (b.getShort() == type) {
                    return b;
                }
            }
        }

        /** Logs in (1039) and takes the session and key of the answer (1002). */
        void login(String meck) throws Exception {
            // Two hex digits make one byte ("a1" gives 161, stored as -95), and a trailing odd
            // digit is ignored; a string shorter than 64 digits leaves the rest of the 32 bytes
            // zero, and a longer one overruns the array.
            byte[] eck = new byte[32];
            for (int i = 0; i + 1 < meck.length(); i += 2) {
                eck[i / 2] = (byte) Integer.parseInt(meck.substring(i, i + 2), 16);
            }
            ByteBuffer b = buffer().putShort((short) 1039).putInt(ROOM).putShort((short) 1000).putShort((short) 1).put((byte) '0')
                    .put(eck).putShort((short) 8).putLong(uid).putLong(uid);
            putString(b, "m" + uid).putShort((short) 0).put((byte) 0).put(new byte[]{-1, -1, -11, 63}).putLong(0).putShort((short) 0)
                    .put((byte) 1).put((byte) 0).putInt(28);
            // Goes out under the constructor's Packet, because the session key only arrives in the
            // answer.
            send(bytes(b));
            ByteBuffer answer = next(1002);
            // Skips a long and an int, requires the result byte to be 1, and skips a
            // length-prefixed string. It then reads the session and a short-prefixed key.
            answer.getLong();
            answer.getInt();
            assertEquals(1, answer.get());
            string(answer);
            session = answer.getInt();
            byte[] key = new byte[answer.getShort()];
            answer.get(key);
            connection.packet = Packet.create(key, CipherMode.AES_C);
        }

        /** A line to everyone (1007), as RoomPacketWriter.buildChatMessage writes it. */
        void say(String line) throws Exception {
            byte[] nick = "宋".getBytes(GB);
            byte[] text = line.getBytes(GB);
            ByteBuffer sub = buffer().putShort((short) 0).putInt(0).putShort((short) 12).putInt(0)
                    .putShort((short) nick.length).put(nick).putShort((short) text.length).put(text);
            byte[] chat = bytes(sub);
            send(bytes(buffer().putShort((short) 1007).putInt(ROOM).putLong(uid).putInt(session).putLong(0)
                    .put((byte) 0).putShort((short) chat.length).put(chat).put((byte) 0)));
        }

        @Override
        public void onReceive(byte[] data) {
            // Little-endian to match buffer(), so packets are read in the same byte order they
            // were written in.
            received.add(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
        }

        @Override
        public void onReceiveError(int code, String err) {
        }

        @Override
        public void onSendError(int code, String err) {
        }
    }

    /**
     * Every body is built in a fixed 512-byte buffer, so a longer body throws
     * BufferOverflowException; this caps how long a chat line or name can be.
     */
    static ByteBuffer buffer() {
        return ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer putString(ByteBuffer b, String s) {
        byte[] v = s.getBytes(GB);
        return b.putShort((short) v.length).put(v);
    }

    /**
     * The reverse of putString: it reads the short length, then that many bytes, and decodes them
     * with GB.
     */
    static String string(ByteBuffer b) {
        byte[] v = new byte[b.getShort()];
        b.get(v);
        return new String(v, GB);
    }

    /**
     * flip sets the limit to the written length and the position to zero, so get copies exactly
     * what was written: a buffer written up to position 22 gives a 22-byte array.
     */
    static byte[] bytes(ByteBuffer b) {
        byte[] r = new byte[b.position()];
        b.flip();
        b.get(r);
        return r;
    }

    /**
     * Posts the form urlencoded to the server url plus path, then parses the response body;
     * getAsJsonObject throws if the body is not a JSON object.
     */
    public static JsonObject post(BackendServer server, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + "/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject();
    }

    @Test
    public void chatReachesTheOtherMemberAndGiftsCostCoins() throws Exception {
        BackendServer server = BackendServer.shared();
        JsonObject port = post(server, "roomservice/getRoomServer.ap", "roomId=" + ROOM).getAsJsonObject("obj");
        JsonObject user = post(server, "user/login.user", "ggId=10001&password=abc12345").getAsJsonObject("obj");

        Member lecturerFan = new Member(port.get("ip").getAsString(), port.get("port").getAsInt(), 10001);
        Member guest = new Member(port.get("ip").getAsString(), port.get("port").getAsInt(), 900001);
        try {
            lecturerFan.login(user.get("meck").getAsString());
            guest.login("");
            // The guest logged in second, so its entry notice (1005) is what the first member
            // waits for: an int, then the uid of the member who entered.
            ByteBuffer enter = lecturerFan.next(1005);
            enter.getInt();
            assertEquals(900001, enter.getLong());

            guest.say("大家好");

            // read as RoomPacketHandler.readRoomMessage reads it
            ByteBuffer message = lecturerFan.next(1007);
            assertEquals(ROOM, message.getInt());
            assertEquals(guest.uid, message.getLong());
            // The rest is skipped in the order say wrote it: the session, the zero long and byte,
            // and the inner length. Then come the inner short, int, short 12 and int, which sit
            // before the nickname.
            message.getInt();
            message.getLong();
            message.get();
            message.getShort();
            message.getShort();
            message.getInt();
            message.getShort();
            message.getInt();
            assertEquals("宋", string(message));
            assertEquals("大家好", string(message));

            // 1045 (goods id, base goods id, count): a rocket costs more than the 500 coins, ten flowers do not
            lecturerFan.send(bytes(buffer().putShort((short) 1045).putInt(ROOM).putLong(lecturerFan.uid).putInt(lecturerFan.session)
                    .putLong(20001).put((byte) 0).putInt(3).putInt(3).putInt(1)));
            ByteBuffer refused = lecturerFan.next(1046);
            // Skips 37 bytes (4+8+4+8+1+4+4+4), the same field sizes the 1045 request carried, to
            // reach the result byte and the message.
            refused.position(refused.position() + 4 + 8 + 4 + 8 + 1 + 4 + 4 + 4);
            assertEquals(0, refused.get());
            assertEquals("金币余额不足", string(refused));

            // Ten of goods 1 reach the guest as 1047, and the balance falls from 500 to 490. That
            // holds only if each costs one coin and the refused rocket charged nothing.
            lecturerFan.send(bytes(buffer().putShort((short) 1045).putInt(ROOM).putLong(lecturerFan.uid).putInt(lecturerFan.session)
                    .putLong(20001).put((byte) 0).putInt(1).putInt(1).putInt(10)));
            ByteBuffer gift = guest.next(1047);
            gift.getInt();
            assertEquals(lecturerFan.uid, gift.getLong());
            JsonObject fortune = post(server, "billing/user/fortune.ap", "authtoken=" + user.get("authtoken").getAsString());
            assertEquals(490, fortune.getAsJsonObject("obj").get("coins").getAsLong());
        } finally {
            // Runs even when an assertion above fails, so neither connection is left open.
            lecturerFan.connection.disconnect();
            guest.connection.disconnect();
        }
    }
}
