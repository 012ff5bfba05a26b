/*
 * Background reader that takes bytes from the connection's socket input and hands each received
 * unit to the listener. In MODE_RAW a unit is whatever bytes are available after one blocking
 * read. Otherwise it is one frame, whose payload is processed with the cipher named in its header
 * and the key of TcpConnection.packet. TcpConnection starts the thread and assigns input after the
 * socket connects. Errors clear connection.connected, and the loop keeps going until running is
 * set false.
 */
package com.seldavel.lib_datastream.net;

import com.seldavel.lib_datastream.crypto.CipherMode;
import java.io.IOException;
import java.io.InputStream;

public class ReceiveThread extends Thread {

    private TcpConnection connection;
    private SocketListener listener;
    /**
     * Volatile because disconnect and reconnect write these from other threads while run reads
     * them.
     */
    public volatile boolean running = true;
    public volatile InputStream input;
    // 帧头长度：3字节标记 + 1字节协议版本号 + 2字节sequence + 1字节加密算法 + 2字节包长度 + 2字节补齐字节数
    public static int HEADER_LENGTH = 11;

    public ReceiveThread(TcpConnection connection) {
        super("TcpReceiveThread");
        this.connection = connection;
    }

    // 按帧格式读取一个数据包并解出包体
    private byte[] readFrame() throws Exception {

        // InputStream.read may return fewer bytes than asked for, so each section is read in a
        // loop until it is complete. A return of -1 means the stream ended mid-frame and becomes
        // an IOException.
        byte[] headerBuffer = new byte[HEADER_LENGTH];

        int offset = 0, numBytes;

        do {
            numBytes = input.read(headerBuffer, offset, headerBuffer.length - offset);
            if(numBytes < 0) {
                throw new IOException();
            }
            offset += numBytes;
        } while(offset < headerBuffer.length);

        // 帧头：3字节标记 | 1字节协议版本号 | 2字节sequence | 1字节加密算法 | 2字节包长度 | 2字节补齐多少个字节
        byte algoIndex = headerBuffer[HEADER_LENGTH - 5];
        // Index 7 of the 11-byte header, right after the cipher id at index 6; the padding count
        // at 9-10 is not used here.
        int payloadLength = ByteUtils.readUnsignedShort(headerBuffer, HEADER_LENGTH - 4);

        // 读取（剩余）的有效包体信息
        byte[] payloadBuffer = new byte[payloadLength];
        // offset counts from the frame start, so offset - HEADER_LENGTH is the write position
        // inside payloadBuffer. A zero length makes one zero-byte read and yields an empty
        // payload.
        offset = HEADER_LENGTH;
        int end = HEADER_LENGTH + payloadLength;
        do {
            numBytes = input.read(payloadBuffer, offset - HEADER_LENGTH, end - offset);
            if(numBytes < 0) {
                throw new IOException();
            }
            offset += numBytes;
        } while(offset <  end);

        // 按帧头中的算法处理包体
        var cypher = CipherMode.fromId(algoIndex);
        // Needs connection.packet to be set. After disconnect it is null, and the resulting
        // exception is reported through handleError.
        byte[] payload = cypher.encrypt(connection.packet.key, payloadBuffer);

        // 读取（剩余）的帧尾标记
        byte[] trailerBuffer = new byte[com.seldavel.lib_datastream.net.Packet.TRAILER.length];
        offset = HEADER_LENGTH + payloadLength;
        // The trailer bytes are read only to keep the stream aligned on the next header;
        // Packet.HEADER and TRAILER are both three bytes long.
        end = HEADER_LENGTH + payloadLength + com.seldavel.lib_datastream.net.Packet.HEADER.length;
        do {
            numBytes = input.read(trailerBuffer, 0, end - offset);
            if(numBytes < 0) {
                throw new IOException();
            }
            offset += numBytes;
        } while(offset < end);

        return payload;
    }

    // 以流的形式获取服务器发送的数据
    private byte[] readAvailable() throws Exception {
        // 阻塞读取第一个字节
        int bytes = input.read();
        // The read() above blocks until data arrives, so available() then counts bytes already
        // buffered; -1 means the peer closed the stream.
        if(bytes < 0) {
            throw new IOException();
        }
        // 获取当前可读字节的长度
        int len = input.available();
        // 多留一个位置存放刚才读到的第一个字节
        byte[] buffer = new byte[len + 1];
        // The bytes that available() counted are read in one call, and anything arriving later
        // goes to the next call.
        buffer[0] = (byte) bytes;

        // 读取其余可读的数据
        input.read(buffer, 1, len);

        // 返回读取到的数据
        return buffer;
    }

    // 返回数据
    private byte[] readNext() throws Exception {
        // input stays null until TcpConnection.reconnect assigns it, so until then run loops
        // without reading.
        if( input == null ) {
            return null;
        }
        byte[] ret;
        if(connection.mode == TcpConnection.MODE_RAW) {
            // 以流的形式从服务器读取数据
            ret = readAvailable();
        } else {
            // 按帧从服务器读取数据
            ret = readFrame();
        }
        return ret;
    }

    // 错误处理
    private void handleError(Exception error) {
        connection.connected = false;
        if( listener != null ) {
            // Receive errors are reported with code 0, and SendThread uses 1.
            listener.onReceiveError(0, error.toString());
        }
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        while( running ) {

            byte[] data = null;

            try {
                // 若Socket处于连接状态
                if( connection.connected ) {
                    data = readNext();
                    if( data != null && listener != null ) {
                        listener.onReceive(data);
                    }
                }
            } catch(IOException e) {
                handleError(e);
            } catch(Exception e) {
                // 其他异常同样按错误处理
                handleError(e);
            }
        }
    }
}
