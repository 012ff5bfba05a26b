/*
 * Pairs a one-byte version number with a byte order; both constants carry version 1 and differ
 * only in endianness.
 */
package com.seldavel.lib_datastream.crypto;

import java.nio.ByteOrder;

/**
 * Class to store version parameters
 */

public enum ByteOrderVersion {
    CV1((byte) 1, ByteOrder.LITTLE_ENDIAN), TCV1((byte) 1, ByteOrder.BIG_ENDIAN);

    public final byte version;
    public final ByteOrder byteOrder;

    ByteOrderVersion(byte version, ByteOrder byteOrder) {
        this.version = version;
        this.byteOrder = byteOrder;
    }
}
