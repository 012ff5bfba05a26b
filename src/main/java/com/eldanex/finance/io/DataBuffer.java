/*
 * Growable byte array that writes and reads little-endian binary data through one shared cursor,
 * position. Every write method fills writeScratch or an encoded array and hands it to writeBytes
 * or writeByte. Those grow the backing array to at least double its length when it is too small,
 * then advance position. Reads go through readBytes or readUnsignedByte, which consume from
 * position up to limit and return -1 when nothing is left; the fixed-width readers turn that into
 * EOFException. Writes move position but never limit, so a buffer built with the size constructor
 * is filled and then taken out with toByteArray, while the array constructors set limit for
 * reading.
 */
package com.eldanex.finance.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;

public class DataBuffer {
    /**
     * Returns the next byte as 0..255, or -1 once position has reached limit, leaving position
     * unchanged in that case.
     */
    public synchronized int readUnsignedByte() {
        if (position < limit) {
            return toUnsignedInt(buffer[position++]) ;
        } else {
            return -1 ;
        }
    }
    private byte buffer[] ;
    private int position ;
    private int limit ;
    /**
     * Eight bytes, enough for the widest fixed-width value; every fixed-width write reuses it, so
     * those writes allocate nothing.
     */
    private byte writeScratch[] = new byte[8] ;
    private byte readScratch[] = new byte[8] ;
    
    /**
     * Masks off sign extension: byte 0xFF widens to int -1, and the mask turns that into 255.
     */
    public static final int toUnsignedInt(byte tt) {
        int ii = (int)tt ;
        int oo = 0xff ;
        return oo & ii ;
    }
    
    /**
     * Writes 1 for true and 0 for false; readBoolean treats any nonzero byte as true.
     */
    public void writeBoolean(boolean vv) {
        byte nn = (byte)(vv ? 1 : 0) ;
        writeByte(nn) ;
    }
    public synchronized void writeByte(byte tt) {
        int nLimit = position + 1 ;
        // Grows to the larger of double the capacity and the needed size, so a full 64-byte buffer
        // becomes 128 bytes; a zero-length array grows to exactly one byte.
        if( nLimit > buffer.length ) {
            buffer = copyOf(buffer, Math.max(buffer.length<<1, nLimit)) ;
        }
        buffer[position] = tt ;
        position = nLimit ;
    }
    
    /**
     * Low byte first: 0x1234 is written as 34 12. The Short is unboxed, so a null argument throws
     * NullPointerException.
     */
    public void writeShort(Short sShort)
    {
        writeScratch[0] = (byte)(sShort & 0xFF);
        writeScratch[1] = (byte)((sShort & 0xFF00) >>> 8);
        writeBytes(writeScratch, 0, 2);
    }
    /**
     * Little-endian: 0x11223344 is written as 44 33 22 11, the order readInt expects.
     */
    public final void writeInt( int tt) {
        int ii = tt ;
        byte bb[] = writeScratch ;
        bb[0] = (byte)((ii&0x000000FF)>>>0) ;
        bb[1] = (byte)((ii&0x0000FF00)>>>8) ;
        bb[2] = (byte)((ii&0x00FF0000)>>>16) ;
        bb[3] = (byte)((ii&0xFF000000)>>>24) ;
        writeBytes(bb, 0, 4) ;
    }
    /**
     * Same low-byte-first order over eight bytes, matching readLong.
     */
    public final void writeLong(long tt) {
        long ii = tt ;
        byte bb[] = writeScratch ;
        bb[0] = (byte)((ii &0x00000000000000FFL)>>>0) ;
        bb[1] = (byte)((ii &0x000000000000FF00L)>>>8) ;
        bb[2] = (byte)((ii &0x0000000000FF0000L)>>>16) ;
        bb[3] = (byte)((ii &0x00000000FF000000L)>>>24) ;
        bb[4] = (byte)((ii &0x000000FF00000000L)>>>32) ;
        bb[5] = (byte)((ii &0x0000FF0000000000L)>>>40) ;
        bb[6] = (byte)((ii &0x00FF000000000000L)>>>48) ;
        bb[7] = (byte)((ii &0xFF00000000000000L)>>>56) ;
        writeBytes(bb, 0, 8) ;
    }
    /**
     * Stores the IEEE 754 bit pattern through writeInt; floatToIntBits folds every NaN to one
     * canonical pattern.
     */
    public final void writeFloat(float tt) {
        int ii = Float.floatToIntBits(tt) ;
        writeInt(ii) ;
    }
    public final void writeDouble(double tt) {
        long ii = Double.doubleToLongBits(tt) ;
        writeLong(ii);
    }
    public int writeUTF(String str) throws java.io.IOException {
        int strlen = str.length();
        int utflen = 0;
        byte[] bytes = null;
        int c, count, i;

        for (i = 0; i < strlen; i++) {
            c = str.charAt(i);
            // Sizing pass: U+0001..U+007F take one byte, U+0000 and U+0080..U+07FF take two, and
            // the rest take three. Each surrogate half counts separately, so a supplementary
            // character costs six bytes.
            if (c >= 0x0001 && c <= 0x007F) {
                utflen++;
            } else if (c > 0x07FF) {
                utflen += 3;
            } else {
                utflen += 2;
            }
        }

        // The length prefix holds only 16 bits, hence the 65535-byte cap.
        if (utflen > 65535)
            throw new java.io.UTFDataFormatException("encoded string too long: "
                    + utflen + " bytes");

        int nLen = utflen + 2 ;
        bytes = new byte[nLen];
        count = 0;
        // Length prefix goes low byte first, unlike DataOutputStream.writeUTF, which writes it
        // high byte first; readUTF reads it back with readUnsignedShort.
        bytes[count++] = (byte) ((utflen & 0xFF));
        bytes[count++] = (byte) ((utflen & 0xFF00) >>> 8) ;

        // Copies a leading run of one-byte characters directly; the next loop resumes at the first
        // character that needs another form.
        for (i = 0; i < strlen; i++) {
            c = str.charAt(i);
            if (!(c >= 0x0001 && c <= 0x007F))
                break;
            bytes[count++] = (byte) c;
        }

        for (; i < strlen; i++) {
            c = str.charAt(i);
            if (c >= 0x0001 && c <= 0x007F) {
                bytes[count++] = (byte) c;

            } else if (c > 0x07FF) {
                // Three-byte form 1110xxxx 10xxxxxx 10xxxxxx; for example, U+20AC becomes E2 82
                // AC.
                bytes[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
                bytes[count++] = (byte) (0x80 | ((c >> 6) & 0x3F));
                bytes[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            } else {
                // Two-byte form 110xxxxx 10xxxxxx, also used for U+0000, which becomes C0 80, so
                // the output holds no zero byte.
                bytes[count++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
                bytes[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            }
        }
        writeBytes(bytes, 0, nLen) ;
        return nLen;
    }
    
    /**
     * Little-endian and sign-extended: bytes FE FF give -2.
     */
    public final short readShort() throws IOException {
        if (readBytes(readScratch, 0, 2) < 0) {
            throw new EOFException();
        }
        return (short)((readScratch[0] & 0xFF) | ((readScratch[1] & 0xFF) << 8));
    }
    /**
     * Turns the -1 exhaustion result of readUnsignedByte into EOFException for callers that need a
     * real byte.
     */
    public final int readUnsignedByteChecked() throws IOException {
        int uu = readUnsignedByte() ;
        if( uu < 0 ) throw new EOFException() ;
        return uu ;
    }
    public final boolean readBoolean() throws IOException {
        int uu = readUnsignedByteChecked() ;
        return (uu==0 ? false : true) ;
    }
    public final byte readByte() throws IOException {
        int uu = readUnsignedByteChecked() ;
        return (byte)uu ;
    }
    /**
     * Reads the same two bytes as readShort but zero-extends them: FE FF gives 65534.
     */
    public final int readUnsignedShort() throws IOException {
	    if (readBytes(readScratch, 0, 2) < 0) {
	        throw new EOFException();
	    }
        return (
                (((readScratch[1] & 0xFF) << 8) | ((readScratch[0] & 0xFF) << 0)));
    }
    /**
     * Treats the first byte as the high byte, so 00 41 gives 'A'. If either byte is missing, that
     * -1 makes the OR negative and raises EOFException.
     */
    public final char readChar() throws IOException {
        int ch1 = readUnsignedByte();
        int ch2 = readUnsignedByte();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        return (char)((ch1 << 8) + (ch2 << 0));
    }

    /**
     * Masking each byte with 0xFF before shifting keeps sign extension from filling the higher
     * bytes with ones.
     */
    public final int readInt() throws IOException {
        if (readBytes(readScratch, 0, 4) < 0) {
            throw new EOFException();
        }
        return ((readScratch[0] & 0xFF) << 0  |
             (readScratch[1] & 0xFF) << 8  |
             (readScratch[2] & 0xFF) << 16 |
             (readScratch[3] & 0xFF) << 24);
    }
    /**
     * Each byte is widened to long before shifting, because an int shift by 32 or more would wrap
     * the shift distance.
     */
    public final long readLong() throws IOException {
        if (readBytes(readScratch, 0, 8) < 0) {
            throw new EOFException();
        }
        return ((long)(readScratch[0] & 0xFF) << 0)  |
          ((long)(readScratch[1] & 0xFF) << 8)  |
          ((long)(readScratch[2] & 0xFF) << 16) |
          ((long)(readScratch[3] & 0xFF) << 24) |
          ((long)(readScratch[4] & 0xFF) << 32) |
          ((long)(readScratch[5] & 0xFF) << 40) |
          ((long)(readScratch[6] & 0xFF) << 48) |
          ((long)(readScratch[7] & 0xFF) << 56);
    }
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt()) ;
    }
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong()) ;
    }
    // Length-prefixed modified UTF-8, counterpart of writeUTF
    public final String readUTF() throws IOException {
        // The prefix counts encoded bytes, not characters; sizing the char array to it is enough
        // because every character takes at least one byte.
        int nLen = readUnsignedShort() ;
        byte bb[] = new byte[nLen] ;
        char cc[] = new char[nLen] ;
        readBytes(bb, 0, nLen) ;
        int nPos = 0 ;
        int nCount = 0 ;
        // Copies leading ASCII bytes one-for-one until the first byte above 127.
        while( nPos < nLen ) {
            int uu = bb[nPos] & 0xFF ;
            if( uu > 127 ) break ;
            nPos++ ;
            cc[nCount++] = (char)uu ;
        }
        while( nPos < nLen ) {
            int uu = bb[nPos] & 0xFF ;
            // The top nibble picks the form: 0-7 is one byte, 12-13 is two bytes, 14 is three
            // bytes. Continuation nibbles 8-11 and nibble 15 are rejected.
            switch( uu >> 4 ) {
                case 0: case 1: case 2: case 3:
                case 4: case 5: case 6: case 7:
                    nPos++ ;
                    cc[nCount++] = (char)uu ;
                    break ;
                case 12: case 13: {
                    // Moves past the whole sequence first, then checks that it stayed within nLen
                    // before reading the continuation byte.
                    nPos += 2 ;
                    if( nPos > nLen )
                        throw new UTFDataFormatException("malformed input: partial character at end") ;
                    byte b2 = bb[nPos - 1] ;
                    if( (b2 & 0xC0) != 0x80 )
                        throw new UTFDataFormatException("malformed input around byte " + nPos) ;
                    // Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, which is 'é'.
                    cc[nCount++] = (char)(((uu & 0x1F) << 6) | (b2 & 0x3F)) ;
                    break ;
                }
                case 14: {
                    nPos += 3 ;
                    if( nPos > nLen )
                        throw new UTFDataFormatException("malformed input: partial character at end") ;
                    byte b2 = bb[nPos - 2] ;
                    byte b3 = bb[nPos - 1] ;
                    if( (b2 & 0xC0) != 0x80 || (b3 & 0xC0) != 0x80 )
                        throw new UTFDataFormatException("malformed input around byte " + (nPos - 1)) ;
                    cc[nCount++] = (char)(((uu & 0x0F) << 12) | ((b2 & 0x3F) << 6) | ((b3 & 0x3F) << 0)) ;
                    break ;
                }
                default:
                    throw new UTFDataFormatException("malformed input around byte " + nPos) ;
            }
        }
        return new String(cc, 0, nCount) ;
    }

    /**
     * Copies up to nLen bytes into bb at nOff and returns how many were copied, clipped to what
     * remains before limit. Returns -1 when nothing remains, and 0 for a zero-length request while
     * data remains.
     */
    public synchronized int readBytes(byte bb[], int nOff, int nLen) {
        if (bb == null) {
            throw new NullPointerException();
        } else if ((nOff < 0) || (nLen < 0) || (nLen > (bb.length - nOff))) {
            throw new IndexOutOfBoundsException();
        } else {
        	if (position >= limit) {
                return -1;
            }
            if (position + nLen > limit) {
                nLen = limit - position;
            }
            if (nLen <= 0) {
                return 0;
            }
            System.arraycopy(buffer, position, bb, nOff, nLen);
            position += nLen;
            return nLen;
        }
    }


    /**
     * Moves position forward by at most the bytes left before limit and returns the distance
     * moved; a negative result returns 0 and leaves position unchanged.
     */
    public synchronized long skipBytes(long nNum) {
        long nPos;

        nPos = position;
        if (nPos + nNum > limit)
            nNum = limit - nPos;
        if (nNum < 0)
            return 0;
        position = (int)(nPos + nNum);
        return nNum;
    }


    public synchronized int available() {
        return limit - position;
    }
    /**
     * Copies only up to position, so after writing it returns exactly the bytes written, without
     * spare capacity.
     */
    public synchronized byte[] toByteArray () { return copyOf(buffer, position); }
    public synchronized void writeBytes(byte bb[], int nOffset, int nLen) {
        // Rejects negative offsets and lengths; the (nOffset + nLen) < 0 test catches an end index
        // that overflows int.
        if ((nOffset < 0) || (nOffset > bb.length) || (nLen < 0) || ((nOffset + nLen) > bb.length) || ((nOffset + nLen) < 0))
            throw new IndexOutOfBoundsException();
        if (nLen == 0) return ;
        int nLimit = position + nLen ;
        if (nLimit > buffer.length) {
            buffer = copyOf(buffer, Math.max(buffer.length << 1, nLimit));
        }
        System.arraycopy(bb, nOffset, buffer, position, nLen) ;
        position = nLimit;
    }
    public static byte[] copyOf(byte[] original, int newLength) {
        byte[] copy = new byte[newLength];
        System.arraycopy(original, 0, copy, 0,
                         Math.min(original.length, newLength));
        return copy;
    }
    /**
     * Reads a length with readShort, then that many bytes decoded as GB2312; a zero length gives
     * an empty string and reads nothing more.
     */
    public static String readString( DataBuffer is)
    throws IOException
    {
        int     length = is.readShort();
        String  strBuffer;
        
        if( length==0 )
            strBuffer = "";
        else
        {
            byte    bBuffer[] = new byte[length];
            is.readBytes(bBuffer, 0, length);
            // This String constructor throws UnsupportedEncodingException, an IOException, if the
            // charset is unknown.
            strBuffer=new String(bBuffer, "GB2312");
        }
        
        return strBuffer;
    }
    
    // Interprets the value as an unsigned 64-bit integer
    public static final BigDecimal unsignedLongToBigDecimal( long nVal ) throws IOException {
        long nValue = nVal ;
        if( nValue >= 0 ) {
            return new BigDecimal(nValue) ;
        }
        // A negative nVal stands for nVal + 2^64. Clearing the sign bit gives nVal + 2^63, and
        // adding Long.MAX_VALUE + 1 supplies the other 2^63. Example: -1 gives 9223372036854775807
        // + 9223372036854775807 + 1 = 18446744073709551615.
        return BigDecimal.valueOf( nValue & Long.MAX_VALUE ).add( BigDecimal.valueOf(Long.MAX_VALUE) ).add( BigDecimal.valueOf(1L) ) ;
    }
    public DataBuffer() {
        this(64);
    }
    /**
     * limit stays 0, so reads report exhaustion at once; this constructor sets up a buffer for
     * writing.
     */
    public DataBuffer(int nSize) {
        buffer = new byte[nSize];
        position = 0 ;
    }
    public DataBuffer(byte [] eee ) {
        // Wraps the given array without copying, so changes on either side are shared; reads cover
        // the whole array.
        buffer = eee;
        position = 0 ;
        limit = eee.length ;
    }
    public DataBuffer(byte[] eee, int offset, int len) {
        buffer = eee;
        position = offset ;
        // limit is clipped to the array end, so an oversized len cannot read past the array.
        limit = Math.min(offset + len, eee.length) ;
    }
}
