/*
 * Maps a one-byte cipher code to an encrypt/decrypt strategy. Each constant overrides the two
 * abstract methods, and these either return the input or forward to the datastream crypto library.
 * Callers read a code from a message, turn it into a constant with fromCode, and then call encrypt
 * or decrypt with a key and the payload.
 */
package com.eldanex.encrypt;

import com.seldavel.lib_datastream.crypto.CipherMode;
import com.seldavel.lib_datastream.crypto.Rc6Cipher;

public enum CipherType {
    /**
     * Both directions ignore the key and return the same data array reference, so the bytes are
     * neither changed nor copied.
     */
    NO_CIPHER(0) { // (0)无加密
        @Override
        public byte[] encrypt(byte[] secretKey, byte[] data) throws Exception {
            return data;
        }

        @Override
        public byte[] decrypt(byte[] secretKey, byte[] data) throws Exception {
            return data;
        }
    },
    AES_C(1) { // (1)AES加密/解密
        @Override
        public byte[] encrypt(byte[] secretKey, byte[] data) throws Exception {
            return CipherMode.AES_C.encrypt(secretKey, data);
        }

        @Override
        public byte[] decrypt(byte[] secretKey, byte[] data) throws Exception {
            return CipherMode.AES_C.decrypt(secretKey, data);
        }
    },
    RC6_C(2) { // (2)RC6加密/解密
        @Override
        public byte[] encrypt(byte[] secretKey, byte[] data) throws Exception {
            // Rc6Cipher takes the data first and the key second, which is the
            // reverse of this method's parameter order.
            return Rc6Cipher.encrypt(data, secretKey);
        }

        @Override
        public byte[] decrypt(byte[] secretKey, byte[] data) throws Exception {
            return Rc6Cipher.decrypt(data, secretKey);
        }
    },
    AES_C_LOGIN(((byte) 0xFF)) {  // (255)登录时使用
        @Override
        public byte[] encrypt(byte[] secretKey, byte[] data) throws Exception {
            // Both directions swap the data's halves before the AES call.
            return CipherMode.AES_C_LOGIN.encrypt(secretKey, data);
        }

        @Override
        public byte[] decrypt(byte[] secretKey, byte[] data) throws Exception {
            return CipherMode.AES_C_LOGIN.decrypt(secretKey, data);
        }
    };

    /**
     * Stored as a signed byte, so AES_C_LOGIN's 0xFF is held as -1. Lookups must pass (byte) 0xFF,
     * not the int 255.
     */
    public final byte code;

    private CipherType(int code) {
        this.code = (byte) code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument. Returns null for an unknown code, so callers must check before calling encrypt or
     * decrypt.
     */
    public static CipherType fromCode(byte code) {
        for (CipherType cipherType : CipherType.values()) {
            if (cipherType.code == code) {
                return cipherType;
            }
        }
        return null;
    }

    public abstract byte[] encrypt(byte[] secretKey, byte[] data) throws Exception;

    public abstract byte[] decrypt(byte[] secretKey, byte[] data) throws Exception;
}
