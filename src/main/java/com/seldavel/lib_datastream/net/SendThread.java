/*
 * Drains TcpConnection.sendQueue and writes each packet to the socket output, connecting only when
 * a packet is waiting. The first packet after construction or after an error triggers
 * TcpConnection.reconnect, which also assigns output. On any failure the socket is closed and
 * nulled so the next packet reconnects, and the listener receives code 1.
 */
package com.seldavel.lib_datastream.net;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 套接字数据发送线程
 */
public class SendThread extends Thread {
    private TcpConnection connection;
    private SocketListener listener;
    public boolean running = true;
    public OutputStream output;

    public SendThread(TcpConnection connection) {
        super("TcpSendThread");
        this.connection = connection;
    }

    /**
     * 发生错误时，设置连接状态，触发发送错误事件
     * @param error 错误信息
     */
    private void handleError(Exception error) {
        // Clearing connected lets reconnect do its work on the next packet, since it does nothing
        // while connected is true.
        connection.connected = false;
        // 关闭失效的套接字，下次发送时重新建立连接
        if( connection.socket != null ) {
            try {
                connection.socket.close();
            } catch(Exception ignored) {
            }
            connection.socket = null;
        }
        if( listener != null ) {
            listener.onSendError(1, error.toString());
        }
    }

    /**
     * 设置监听器
     * @param listener 监听器
     */
    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * 发送线程执行入口：从发送队列取数据并写出，必要时先建立连接
     */
    @Override
    public void run() {
        BlockingQueue<byte[]> queue = connection.sendQueue;
        while( running ) {
            try {
                byte[] packet;
                // With timedSend the poll waits up to one second; otherwise it returns at once and
                // the loop polls continually.
                if( connection.timedSend ) {
                    // 处理队列中的任务，最多等待1000毫秒，超时返回null
                    packet = queue.poll(1000, TimeUnit.MILLISECONDS);
                } else {
                    // 处理队列中的任务，没有就立即返回NULL
                    packet = queue.poll();
                }
                if( packet != null ) {
                    if( connection.socket == null ) {
                        // A freshly made Socket is not connected, so the check below calls
                        // reconnect for it.
                        connection.socket = new Socket();
                    }
                    // 套接字尚未连接，就先建立连接
                    if( !connection.socket.isConnected() ){
                        connection.reconnect();
                        connection.connected = true;
                    }
                    // 写出数据
                    output.write(packet);
                    output.flush();
                }
            } catch(Exception e) {
                // The packet in hand was already removed from the queue, so a failed write is not
                // retried.
                handleError(e);
            }
        }
    }
}
