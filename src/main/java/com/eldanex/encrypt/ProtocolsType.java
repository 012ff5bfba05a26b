/*
 * Names the two protocol variants. Both carry version 1 and differ only in the byte order used to
 * read and write multi-byte fields.
 */
package com.eldanex.encrypt;

import java.nio.ByteOrder;

/**
 * 定义协议类型
 */
public enum ProtocolsType {

    CV1((byte) 1, ByteOrder.LITTLE_ENDIAN), //CV1协议
    TCV1((byte) 1, ByteOrder.BIG_ENDIAN); //TCV1协议

    public final byte version; //协议的版本
    public final ByteOrder byteOrder; //byte字节序

    private ProtocolsType(byte version, ByteOrder byteOrder) {
        this.version = version;
        this.byteOrder = byteOrder;
    }
}
