/*
 * Owns one TCP client socket to host:port and the two threads around it. Callers queue byte arrays
 * with send, SendThread writes them and opens the connection on demand, and ReceiveThread delivers
 * incoming data to the listener. The socket, connected flag and packet are shared with both
 * threads through public and package fields. reconnect must run before anything is read, because
 * it supplies both threads' streams. In MODE_FRAMED, packet must also be set for incoming frames
 * to be processed.
 */
package com.seldavel.lib_datastream.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * TCP 套接字通信连接
 */
public class TcpConnection
{
    public Socket socket;
    public Packet packet;
    public static final int MODE_RAW = 1;
    public static final int MODE_FRAMED = 2;
    public int mode = MODE_FRAMED;
    private ReceiveThread receiver = null;
    private SendThread sender = null;
    /**
     * Unbounded, so send never waits for space; disconnect empties it.
     */
    final BlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
    public boolean connected = false;
    public boolean timedSend = false;

    String host;
    int port;
    private SocketListener listener;
    long timestamp;

    public TcpConnection(String host, int port)
    {
        this.host = host;
        this.port = port;

        sender = new SendThread(this);
        sender.start();

        // The receiver is created here but is not started until startThreads runs inside
        // reconnect.
        receiver = new ReceiveThread(this);
    }
    
    // 发送线程、接收线程已结束时重新创建并启动；接收线程尚未启动时启动它
    private void startThreads()
    {
        // A thread whose run loop ended after disconnect is TERMINATED and cannot be restarted, so
        // a new one replaces it.
        if (sender.getState() == Thread.State.TERMINATED)
        {
            sender = new SendThread(this);
            sender.start();
        }

        if (receiver.getState() == Thread.State.TERMINATED)
        {
            receiver = new ReceiveThread(this);
            if (listener != null)
                receiver.setListener(listener);
        }

        // Covers both a receiver not yet started since construction and one just replaced above.
        if (receiver.getState() == Thread.State.NEW)
        {
            receiver.start();
        }
    }

    /**
     * 断开套接字连接，并清除所有数据
     *
     */
    public void disconnect()
    {
        // The threads check running only between iterations, so each stops after its current
        // blocking call returns or fails; closing the streams below makes a pending read fail.
        if(receiver != null)
            receiver.running = false;
        if(sender != null)
            sender.running = false;
        sendQueue.clear();
        // Receiving frames after this requires packet to be assigned again.
        packet = null;
        
        if( socket != null && socket.isClosed() == false )
        {
            try
            {
                if (sender.output != null)
                    sender.output.close();

                if (receiver.input!= null)
                    receiver.input.close();

                socket.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        connected = false;
    }
    
    /**
     * 重新连接Socket
     * 
     */
    public void reconnect() throws IOException
    {
        // Does nothing while connected is true, so callers clear it first, as
        // SendThread.handleError does.
        if (false == connected)
        {
            // 先关闭掉原先的socket，然后再建立连接
            if (socket != null)
                socket.close();
            socket = null;

            if( listener != null )
            {
                sender.setListener(listener);
                receiver.setListener(listener);
            }

            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port));
            // Set before startThreads so the receiver's loop starts reading as soon as input is
            // assigned.
            connected = true;

            startThreads();

            // 获取OutputStream
            sender.output = socket.getOutputStream();

            // 获取InputStream
            receiver.input = socket.getInputStream();
        }
    }
    
    /**
     * 发送数据
     *
     * @param packet 待发送数据
     * @throws Exception 放入发送队列时被中断
     */
    public void send(byte[] packet) throws Exception
    {
        // Only queues the data. The exception comes from interruption while waiting, and network
        // errors reach the listener's onSendError instead.
        sendQueue.put(packet);
    }

    /**
     * 设置Socket接收，发送数据时的回调函数
     */
    public void setListener(SocketListener listener)
    {
        this.listener = listener;
    }

}
