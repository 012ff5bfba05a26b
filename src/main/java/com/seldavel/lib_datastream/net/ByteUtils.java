/*
 * Static helpers that convert between Java integers and little-endian byte sequences in a byte
 * array, read zero-terminated strings, and format IPv4 addresses and byte dumps. Packet lays out
 * its frame header fields with the write helpers, and ReceiveThread reads the payload length back
 * with readUnsignedShort, so both sides share the low-byte-first order. The fixed-width readers
 * check bounds and throw TruncatedDataException. The writers do no check and rely on the array
 * indexing exception.
 */
package com.seldavel.lib_datastream.net;

public class ByteUtils
{
    /**
     * 将 IPv4 地址整数转换为点分隔的字符串
     *
     * @param ip IPv4 地址整数
     * @return IPv4 地址字符串
     */
    public static String toIpString(int ip)
    {
        // Unlike the readers, this puts the most significant byte first in the text: 0xC0A80001
        // gives 192.168.0.1. Each byte goes through unsignedByte so values above 127 print as
        // 128..255 rather than negative.
        String b = (int) unsignedByte((byte) ((ip & 0xFF000000) >>> 24)) + ".";
        b = b + (int) unsignedByte((byte) ((ip & 0x00FF0000) >>> 16)) + ".";
        b = b + (int) unsignedByte((byte) ((ip & 0x0000FF00) >>> 8)) + ".";
        b = b + (int) unsignedByte((byte) ((ip & 0x000000FF) >>> 0));
        return b;
    }

    public static boolean readBoolean(byte[] buffer, int pos) throws TruncatedDataException
    {
        // Takes four bytes like readInt, and any non-zero value, not only 1, reads as true.
        return readInt(buffer, pos) != 0;
    }
    
    /**
     * 读取 4 字节整数
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @return 读取的整数
     * @throws TruncatedDataException 数据被截断
     */
    public static int readInt(byte[] buffer, int pos) throws TruncatedDataException
    {
        // Precondition: pos + 4 bytes must exist, so pos = 6 in an 8-byte array throws. The
        // comparison is length < pos + 4, which still allows reading exactly the last four bytes.
        if (buffer.length < pos + 4)
            throw new TruncatedDataException();
        int v;
        // Little-endian: bytes 78 56 34 12 give 0x12345678. Masking with 0xFF stops a negative
        // byte's sign extension from filling the upper bits.
        v = (buffer[pos + 0] & 0xFF) << 0;
        v |= (buffer[pos + 1] & 0xFF) << 8;
        v |= (buffer[pos + 2] & 0xFF) << 16;
        v |= (buffer[pos + 3] & 0xFF) << 24;
        return v;
    }

    /**
     * 读取 8 字节长整数
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @return 读取的长整数
     * @throws TruncatedDataException 数据被截断
     */
    public static long readLong(byte[] buffer, int pos) throws TruncatedDataException
    {
        if (buffer.length < pos + 8)
            throw new TruncatedDataException();
        long v;
        // Each byte is widened to long before shifting, because a shift on an int uses only the
        // low five bits of the distance and shifts of 32 or more would wrap.
        v = ((long) (buffer[pos + 0] & 0xFF)) << 0;
        v |= ((long) (buffer[pos + 1] & 0xFF)) << 8;
        v |= ((long) (buffer[pos + 2] & 0xFF)) << 16;
        v |= ((long) (buffer[pos + 3] & 0xFF)) << 24;
        v |= ((long) (buffer[pos + 4] & 0xFF)) << 32;
        v |= ((long) (buffer[pos + 5] & 0xFF)) << 40;
        v |= ((long) (buffer[pos + 6] & 0xFF)) << 48;
        v |= ((long) (buffer[pos + 7] & 0xFF)) << 56;
        return v;
    }

    /**
     * 读取 2 字节无符号短整数
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @return 读取的无符号短整数
     * @throws TruncatedDataException 数据被截断
     */
    public static int readUnsignedShort(byte[] buffer, int pos) throws TruncatedDataException
    {
        if (buffer.length < pos + 2)
            throw new TruncatedDataException();
        int v;
        // Bytes FF FF give 65535 here, while readShort gives -1 by casting the same assembled
        // value to short.
        v = (buffer[pos + 0] & 0xFF) << 0;
        v |= (buffer[pos + 1] & 0xFF) << 8;
        return v;
    }

    /**
     * 读取 2 字节短整数
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @return 读取的短整数
     * @throws TruncatedDataException 数据被截断
     */
    public static short readShort(byte[] buffer, int pos) throws TruncatedDataException
    {
        if (buffer.length < pos + 2)
            throw new TruncatedDataException();
        int v;
        v = (buffer[pos + 0] & 0xFF) << 0;
        v |= (buffer[pos + 1] & 0xFF) << 8;
        // The cast keeps only the low 16 bits, so assembled values of 0x8000 and above come back
        // negative.
        return (short) v;
    }
    
    /**
     * 读取以 0 结尾的字符串（CString）
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @param maxLength 最大长度
     * @return 字符串
     */
    public static String readCString(byte[] buffer, int pos, int maxLength)
    {
        // Scans for the first zero byte but never past maxLength, so with no zero the string spans
        // all maxLength bytes. Either a zero must appear first or pos + maxLength must lie within
        // the buffer, otherwise the scan throws ArrayIndexOutOfBoundsException.
        int stringLengh = 0;
        for (; stringLengh < maxLength; ++stringLengh)
        {
            if (buffer[pos + stringLengh] == 0)
                break;
        }
        
        // Decodes with the platform default charset; readCStringCharset is the variant that takes
        // an explicit charset.
        String result = new String(buffer, pos, stringLengh);
        
        return result;
    }
    
    /**
     * 读取 CString，用指定的字符集编码 
     * @param buffer 字节缓冲区
     * @param pos 起始位置
     * @param maxLength 最大length
     * @param charsetName 字符集名称
     * @return 字符串
     */
    public static String readCStringCharset(byte[] buffer, int pos, int maxLength, String charsetName) throws Exception
    {
        int stringLengh = 0;
        for (; stringLengh < maxLength; ++stringLengh)
        {
            if (buffer[pos + stringLengh] == 0)
                break;
        }
        
        // An unsupported charset name raises UnsupportedEncodingException, which passes through
        // the throws Exception clause.
        String result = new String(buffer, pos, stringLengh, charsetName);
        
        return result;
    }
    
    /**
     * 打印字节数组里面所有的每个字节的十进制值
     * 调试用。
     * @param str 字节数组名称
     * @param buffer 字节缓冲区
     */
    public static void printBytes(String str, byte[] buffer)
    {
        // A null buffer prints nothing, not even the label.
        if (null != buffer)
        {
            System.out.print(str + "(十进制)：");
            for (int i = 0; i < buffer.length; i++)
            {
                System.out.print((int)unsignedByte(buffer[i]) + " ");
            }
            System.out.println();
        }
    }
    
    public static void writeInt(byte[] buffer, int pos, int v)
    {
        // Uses the same low-byte-first order as readInt, so writeInt followed by readInt at the
        // same pos returns the value. There is no bounds check: with fewer than four bytes from
        // pos it throws ArrayIndexOutOfBoundsException after the earlier bytes are already
        // written.
        buffer[pos + 0] = (byte)((v & 0x000000FF) >>> 0);
        buffer[pos + 1] = (byte)((v & 0x0000FF00) >>> 8);
        buffer[pos + 2] = (byte)((v & 0x00FF0000) >>> 16);
        buffer[pos + 3] = (byte)((v & 0xFF000000) >>> 24);
    }

    public static void writeLong(byte[] buffer, int pos, long v)
    {
        // Mirror of readLong: byte 0 gets the lowest eight bits and byte 7 the highest.
        buffer[pos + 0] =  (byte)((v & 0x00000000000000FFL) >>> 0);
        buffer[pos + 1] =  (byte)((v & 0x000000000000FF00L) >>> 8);
        buffer[pos + 2] =  (byte)((v & 0x0000000000FF0000L) >>> 16);
        buffer[pos + 3] =  (byte)((v & 0x00000000FF000000L) >>> 24);
        buffer[pos + 4] =  (byte)((v & 0x000000FF00000000L) >>> 32);
        buffer[pos + 5] =  (byte)((v & 0x0000FF0000000000L) >>> 40);
        buffer[pos + 6] =  (byte)((v & 0x00FF000000000000L) >>> 48);
        buffer[pos + 7] =  (byte)((v & 0xFF00000000000000L) >>> 56);
    }

    public static void writeShort(byte[] buffer, int pos, short v)
    {
        // v is sign-extended to int before masking, but each mask keeps only the wanted eight
        // bits, so -1 writes FF FF.
        buffer[pos + 0] = (byte) ((v & 0x00FF) >>> 0);
        buffer[pos + 1] = (byte) ((v & 0xFF00) >>> 8);
    }

    /**
     * 将字节转换为无符号短整型
     *
     * @param b 待转换字节
     * @return 无符号短整型
     */
    public static short unsignedByte(byte b)
    {
        // Maps -128..-1 to 128..255 by adding 256, so (byte)0xF0 = -16 becomes 240; non-negative
        // bytes pass unchanged.
        int n = (int)b;
        if (n < 0) n = 256 + n;
        return (short)n;
    }
    
}
