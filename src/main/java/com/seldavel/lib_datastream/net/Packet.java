/*
 * Builds outgoing frames from a three-byte header marker, an eight-byte field block, the
 * cipher-processed body and a three-byte trailer. Each instance holds the key, the default cipher
 * and a sequence number that advances once per encoded frame. ReceiveThread reads the same key
 * through TcpConnection.packet to process incoming payloads. Instances are made only through the
 * create factories.
 */
package com.seldavel.lib_datastream.net;

import com.seldavel.lib_datastream.crypto.ByteOrderVersion;
import com.seldavel.lib_datastream.crypto.CipherMode;

public class Packet {
    // Maximum supported packet payload length
    public static final short MAX_PAYLOAD_SIZE = 2048;
    // Packet frame header definition
    public static final byte[] HEADER =
            {0x03, 0x02, 0x01};
    // Packet frame footer definition
    public static final byte[] TRAILER =
            {0x06, 0x05, 0x04};
    // 帧头中标记之后的字节数：版本1个字节 + sequence2个字节 + 加密算法1个字节 + 包体长度2个字节 + 补齐多少个字节2个字节
    private static final int FRAME_OVERHEAD = 8;
    private final ByteOrderVersion protocol;
    // packet sequence
    private short sequence;
    // Encryption Algorithm
    private CipherMode cipher;
    public byte[] key;

    class Frame {
        byte marker = 0x01;
        byte kind;
        int size;
        int start;
        int end;
    }

    private Packet(byte[] key, CipherMode cipher, ByteOrderVersion protocol) {
        // Starts the sequence at a random value in 0..1999; it then increments once per frame and
        // wraps around as a short.
        this.sequence = (short) (Math.random() * 2000);
        this.key = key;
        this.cipher = cipher;
        this.protocol = protocol;
    }


    public static Packet create(byte[] key, CipherMode cipher) {
        // Uses ByteOrderVersion.CV1 as the protocol byte.
        return createWithVersion(key, cipher, ByteOrderVersion.CV1);
    }

    public static Packet createWithVersion(byte[] key,
                                           CipherMode cipher,
                                           ByteOrderVersion protocol) {
        return new Packet(key, cipher, protocol);
    }


    public byte[] encode(byte[] bodyBytes) throws Exception {
        return this.encodeWith(bodyBytes, this.cipher);
    }


    public byte[] encodeWith(byte[] bodyBytes, CipherMode cipher)
            throws Exception {
        // The limit applies to the plain body, before the cipher changes its length.
        if (bodyBytes.length > MAX_PAYLOAD_SIZE) {
            throw new IllegalArgumentException(
                    "打包包体长度：" + bodyBytes.length
                            + " 超过限制" + MAX_PAYLOAD_SIZE);
        }

        // The cipher output may be longer than the body, and the difference is recorded in the
        // frame as padding.
        var payload = cipher.decrypt(this.key, bodyBytes);
        // For a 10-byte body whose cipher output is 16 bytes, the buffer is 3 + 8 + 16 + 3 = 30
        // bytes.
        var buffer = new byte[HEADER.length + FRAME_OVERHEAD + payload.length + TRAILER.length];

        System.arraycopy(HEADER, 0, buffer, 0, HEADER.length);
        buffer[HEADER.length] = protocol.version;
        // Post-increment: this frame carries the current value and the next frame gets one more.
        ByteUtils.writeShort(buffer, HEADER.length + 1, this.sequence++);
        buffer[HEADER.length + 3] = cipher.id;
        // After the marker come the version at index 3, sequence at 4-5, cipher id at 6, payload
        // length at 7-8 and padding at 9-10, all little-endian. ReceiveThread reads the length as
        // unsigned, so lengths up to 65535 survive the short cast.
        ByteUtils.writeShort(buffer, HEADER.length + 4, (short)payload.length);
        // In the example above, the padding field holds 16 - 10 = 6.
        ByteUtils.writeShort(buffer, HEADER.length + 6, (short) (payload.length - bodyBytes.length));
        System.arraycopy(payload, 0, buffer, HEADER.length + FRAME_OVERHEAD, payload.length);
        System.arraycopy(TRAILER, 0, buffer, HEADER.length + FRAME_OVERHEAD + payload.length, TRAILER.length);

        return buffer;
    }

    public void setCipher(CipherMode cipher) {
        this.cipher = cipher;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
