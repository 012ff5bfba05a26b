/*
 * Tests for the room connection's byte layer: CipherMode's AES and RC6 ciphers checked against
 * fixed vectors, Packet.encode's frame layout, and a TcpConnection round trip over a loopback
 * socket. A 5-byte body gives a 30-byte frame: four fixed bytes, a short that rises by one on each
 * encode, the cipher id, the ciphered length, the value 11 (the offset where the body starts), a
 * 16-byte body and a 3-byte trailer. The AES body is zero-filled, while RC6 fills with 0x80 then
 * zeros. The connection test shows the receiver picks the cipher by each frame's cipher byte and
 * hands up the body without removing any fill.
 */
package com.seldavel.lib_datastream.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seldavel.lib_datastream.crypto.CipherMode;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The room connection's frames: header, ciphered body and trailer, written and read back. */
public class PacketTest {

    /**
     * Sixteen ASCII bytes, the key length AES-128 takes.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private static byte[] hex(String s) {
        // Two hex characters make one byte, so an odd trailing character would be dropped.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void aesCipherMatchesTheStandardVector() throws Exception {
        // FIPS-197 C.1: the frame's "decrypt" runs AES forward, its "encrypt" runs it back
        byte[] key = hex("000102030405060708090a0b0c0d0e0f");
        byte[] plain = hex("00112233445566778899aabbccddeeff");
        byte[] coded = hex("69c4e0d86a7b0430d8cdb78070b4c55a");
        assertArrayEquals(coded, CipherMode.AES_C.decrypt(key, plain));
        assertArrayEquals(plain, CipherMode.AES_C.encrypt(key, coded));
    }

    @Test
    public void rc6CipherMatchesThePublishedVectors() throws Exception {
        // RC6-32/20/16 test vectors; like AES_C, the frame's "decrypt" runs the cipher forward
        byte[] key = hex("0123456789abcdef0112233445566778");
        byte[] plain = hex("02132435465768798a9bacbdcedfe0f1");
        byte[] coded = hex("524e192f4715c6231f51f6367ea43f18");
        // Only the first 16 bytes of the RC6 output are compared with the one-block vector.
        assertArrayEquals(coded, Arrays.copyOf(CipherMode.RC6_C.decrypt(key, plain), 16));
        assertArrayEquals(plain, CipherMode.RC6_C.encrypt(key, coded));
        assertArrayEquals(hex("8fc3a53656b1f778c129df4e9848a41e"), Arrays.copyOf(CipherMode.RC6_C.decrypt(new byte[16], new byte[16]), 16));
        // a body short of a block is filled with 0x80 then zeros before it is ciphered
        byte[] short5 = {1, 2, 3, 4, 5};
        // The round trip gives back the filled block rather than the five bytes, which shows
        // decryption leaves the fill in place.
        byte[] filled = CipherMode.RC6_C.encrypt(key, CipherMode.RC6_C.decrypt(key, short5));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, filled);
    }

    @Test
    public void frameHoldsHeaderCipheredBodyAndTrailer() throws Exception {
        byte[] body = {(byte) 0xEF, 0x03, 1, 2, 3};
        Packet packet = Packet.create(KEY, CipherMode.AES_C);
        byte[] frame = packet.encode(body);
        // A second encode on the same packet is taken to compare the counter field.
        byte[] next = packet.encode(body);

        assertEquals(3 + 8 + 16 + 3, frame.length);
        assertArrayEquals(new byte[]{3, 2, 1, 1}, Arrays.copyOfRange(frame, 0, 4));
        // The difference is cast to short so that a counter wrapping from 32767 to -32768 still
        // gives -65535, which casts to 1.
        assertEquals(1, (short) (ByteUtils.readShort(next, 4) - ByteUtils.readShort(frame, 4)));
        assertEquals(CipherMode.AES_C.id, frame[6]);
        assertEquals(16, ByteUtils.readShort(frame, 7));
        assertEquals(11, ByteUtils.readShort(frame, 9));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // A plain JCE AES-ECB over the body zero-filled to 16 bytes must match the frame's body
        // bytes, which ties the frame to the standard cipher.
        assertArrayEquals(aes.doFinal(Arrays.copyOf(body, 16)), Arrays.copyOfRange(frame, 11, 27));
        assertArrayEquals(new byte[]{6, 5, 4}, Arrays.copyOfRange(frame, 27, 30));
    }

    @Test
    public void connectionSendsFramesAndReadsThemBackByTheirCipherByte() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
            // The fields are set directly before the first send, so that frame is built from this
            // packet.
            TcpConnection connection = new TcpConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
            connection.timedSend = true;
            connection.packet = Packet.create(KEY, CipherMode.AES_C);
            connection.setListener(new SocketListener() {
                @Override
                public void onReceive(byte[] data) {
                    received.add(data);
                }

                @Override
                public void onReceiveError(int code, String err) {
                }

                @Override
                public void onSendError(int code, String err) {
                }
            });
            byte[] hello = {0x2F, 0x04, 9};
            byte[] sent = connection.packet.encode(hello);
            // The server socket's backlog of 1 lets the connection queue before accept() runs, so
            // sending first does not deadlock.
            connection.send(sent);
            try (Socket peer = server.accept()) {
                // The timeout makes readFully fail after ten seconds instead of hanging if the
                // frame never arrives.
                peer.setSoTimeout(10000);
                byte[] got = new byte[sent.length];
                new DataInputStream(peer.getInputStream()).readFully(got);
                assertArrayEquals(sent, got);

                OutputStream out = peer.getOutputStream();
                // Three frames go out with the AES, no-cipher and RC6 bytes, each from a fresh
                // packet, and the listener must deliver them in that order.
                out.write(Packet.create(KEY, CipherMode.AES_C).encode(hello));
                out.write(Packet.create(KEY, CipherMode.AES_C).encodeWith(hello, CipherMode.NO_CIPHER));
                out.write(Packet.create(KEY, CipherMode.AES_C).encodeWith(hello, CipherMode.RC6_C));
                out.flush();
                // poll returns null after its timeout, which fails the comparison instead of
                // blocking.
                assertArrayEquals(Arrays.copyOf(hello, 16), received.poll(10, TimeUnit.SECONDS));
                assertArrayEquals(hello, received.poll(10, TimeUnit.SECONDS));
                byte[] rc6 = Arrays.copyOf(hello, 16);
                rc6[hello.length] = (byte) 0x80;
                assertArrayEquals(rc6, received.poll(10, TimeUnit.SECONDS));
            } finally {
                // Disconnecting in finally closes the connection's socket even when an assertion
                // fails.
                connection.disconnect();
            }
        }
    }
}
