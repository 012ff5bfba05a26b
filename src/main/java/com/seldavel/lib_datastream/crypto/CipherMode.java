/*
 * Enumerates cipher modes, each with a one-byte id that fromId looks up, its own encrypt and
 * decrypt over a given key, and a check of whether a payload length and fill-byte count suit it.
 * AES_C and AES_C_LOGIN go through CipherHelper's static AES routines, RC6_C goes to Rc6Cipher,
 * and NO_CIPHER passes data through.
 */
package com.seldavel.lib_datastream.crypto;

public enum CipherMode {
    NO_CIPHER((byte) 0) {
        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            return data;
        }

        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return data;
        }

        @Override
        public boolean isValidLength(int length, int blockFillBytes) {
            // Nothing is padded here, so only a fill count of zero is accepted.
            return blockFillBytes == 0;
        }
    },
    AES_C((byte) 1) {
        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            return CipherHelper.encryptAes(key, data);
        }

        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return CipherHelper.decryptAes(key, data);
        }

        @Override
        public boolean isValidLength(int length, int blockFillBytes) {
            // Length must be whole 16-byte blocks with fill under one block: 48 with 5 fill bytes
            // passes, while 40, or a fill of 16, fails.
            return length % 16 == 0 && blockFillBytes < 16;
        }
    },
    RC6_C((byte) 2) {
        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            // Delegates to Rc6Cipher, passing data first and the key second.
            return Rc6Cipher.decrypt(data, key);
        }


        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return Rc6Cipher.encrypt(data, key);
        }


        @Override
        public boolean isValidLength(int length, int blockFillBytes) {
            return length % 16 == 0 && blockFillBytes < 16;
        }
    },
    AES_C_LOGIN((byte) 0xFF) {
        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            return CipherHelper.encryptAes(key, CipherHelper.swapHalves(data));
        }

        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return CipherHelper.decryptAes(key, CipherHelper.swapHalves(data));
        }

        @Override
        public boolean isValidLength(int length, int blockFillBytes) {
            // This mode accepts no length at all.
            return false;
        }
    };

    /**
     * Linear search over values(); an unknown id gives null, so callers must check. 0xFF is stored
     * as the byte -1 and matches only (byte) 0xFF.
     */
    public static CipherMode fromId(byte id) {
        for (CipherMode mode : values()) {
            if (mode.id == id)
                return mode;
        }
        return null;
    }

    public final byte id;

    CipherMode(int id) {
        this.id = (byte) id;
    }

    public abstract byte[] encrypt(byte[] key, byte[] data) throws Exception;

    public abstract byte[] decrypt(byte[] key, byte[] data) throws Exception;

    public abstract boolean isValidLength(int length, int blockFillBytes);
}
