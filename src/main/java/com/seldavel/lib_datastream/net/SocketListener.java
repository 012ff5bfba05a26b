package com.seldavel.lib_datastream.net;

public interface SocketListener {
    /**
     * 接收到数据时触发
     * @param data 接收到的数据
     */
    void onReceive(byte[] data);

    /**
     * 接收数据错误时触发
     * @param code 错误码
     * @param err 错误信息
     */
    void onReceiveError(int code, String err);

    /**
     * 发送数据错误时触发
     * @param code 错误码
     * @param err 错误信息
     */
    void onSendError(int code, String err);
}
