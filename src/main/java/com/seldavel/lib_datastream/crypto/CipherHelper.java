/*
 * Wraps a cipher mode and a string key so that encrypt and decrypt can dispatch to static AES
 * routines, swapping halves of the input first for the login mode. Each static routine builds a
 * CipherSpec and borrows an initialised Cipher from a per-spec ObjectPool in the shared Guava
 * LoadingCache. After doFinal it returns the Cipher, so later calls with equal key bytes,
 * algorithm, transformation and mode reuse it. CipherMode calls the same static routines directly.
 */
package com.seldavel.lib_datastream.crypto;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import com.seldavel.lib_datastream.util.ObjectPool;
import com.seldavel.lib_datastream.util.function.ThrowingSupplier;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher utilities class
 */
public class CipherHelper {

    public final CipherMode mode;
    final byte[] key;
    /**
     * Shared instance that of returns for NO_CIPHER; its encrypt and decrypt hand back the input
     * array unchanged.
     */
    public static final CipherHelper NO_CIPHER_INSTANCE = new CipherHelper(CipherMode.NO_CIPHER, "");

    /**
     * When false, acquire builds a new Cipher on every call and release drops it instead of
     * pooling it.
     */
    private static boolean ENABLED = true;

    private CipherHelper(CipherMode mode, String key) {
        this.mode = mode;
        // String.getBytes without a charset uses the platform default charset, so the key bytes
        // depend on that default.
        this.key = key.getBytes();
    }

    public static CipherHelper of(CipherMode mode, String key) {
        return mode == CipherMode.NO_CIPHER ? NO_CIPHER_INSTANCE : new CipherHelper(mode, key);
    }

    public static void enableCache() {
        ENABLED = true;
    }

    /**
     * Swaps each even index i in the first half with i plus half the length, in place, and returns
     * the same array. For length 8 (half 4) it swaps bytes 0 and 4, then 2 and 6, and leaves the
     * odd positions alone. With an odd length the last byte is never touched. The swapped pairs
     * don't overlap, so applying it twice restores the input.
     */
    static byte[] swapHalves(byte[] Input) {
        int nHalfLength = Input.length / 2;

        for (int i = 0; i < nHalfLength; i += 2) {
            swapBytes(Input, i, i + nHalfLength);
        }

        return Input;
    }

    private static void swapBytes(byte[] array, int pos1, int pos2) {
        byte temp1 = array[pos1];
        byte temp2 = array[pos2];

        array[pos1] = temp2;
        array[pos2] = temp1;
    }

    // one pool of initialised ciphers per key, algorithm, transformation and mode
    static final LoadingCache<CipherSpec, ObjectPool<Cipher>> CIPHER_POOLS = CacheBuilder.newBuilder()
            .build(new CacheLoader<CipherSpec, ObjectPool<Cipher>>() {
                @Override
                public ObjectPool<Cipher> load(final CipherSpec cipherSpec) {
                    // Holds up to 10 idle ciphers per spec; when the pool is empty, the supplier
                    // builds and initialises a new one.
                    return new ObjectPool<Cipher>(10, new ThrowingSupplier<Cipher>() {
                        @Override
                        public Cipher apply() throws Exception {
                            SecretKeySpec keySpec = new SecretKeySpec(cipherSpec.key, cipherSpec.algorithm);
                            Cipher c = Cipher.getInstance(cipherSpec.transformation);
                            c.init(cipherSpec.opMode, keySpec);
                            return c;
                        }
                    });
                }
            });

    // runs AES/ECB in decrypt mode, without padding the input
    static byte[] encryptAes(byte[] key, byte[] data) throws Exception {
        CipherSpec cipherSpec = new CipherSpec(key, "AES", "AES/ECB/NoPadding", Cipher.DECRYPT_MODE);
        Cipher c = acquire(cipherSpec);
        // AES/ECB/NoPadding needs a length that is a multiple of 16, and this path does not pad.
        // If doFinal throws, the cipher is not released, and a later acquire creates another.
        byte[] r = c.doFinal(data);
        // Reusing the cipher is possible because a JCE Cipher returns to its initialised state
        // after doFinal.
        release(cipherSpec, c);
        return r;
    }

    // runs RC6 in decrypt mode, without padding the input
    static byte[] encryptRc6(byte[] key, byte[] data) throws Exception {
        CipherSpec cipherSpec = new CipherSpec(key, "RC6", "RC6", Cipher.DECRYPT_MODE);
        Cipher c = acquire(cipherSpec);
        byte[] r = c.doFinal(data);
        release(cipherSpec, c);
        return r;
    }


    // runs AES/ECB in encrypt mode; the input is zero-padded to a multiple of 16 bytes
    static byte[] decryptAes(byte[] key, byte[] data) throws Exception {
        CipherSpec cipherSpec = new CipherSpec(key, "AES", "AES/ECB/NoPadding", Cipher.ENCRYPT_MODE);
        Cipher c = acquire(cipherSpec);
        if (data.length % 16 != 0) {
            // Rounds up to the next multiple of 16 into a new zero-filled array, leaving the
            // caller's array as it was: 20 bytes become 32, ending in 12 zeros.
            byte[] pad = new byte[(data.length + 15) / 16 * 16];
            System.arraycopy(data, 0, pad, 0, data.length);
            data = pad;
        }
        byte[] r = c.doFinal(data);
        release(cipherSpec, c);
        return r;
    }

    // runs RC6 in encrypt mode; the input is zero-padded to a multiple of 16 bytes
    static byte[] decryptRc6(byte[] key, byte[] data) throws Exception {
        CipherSpec cipherSpec = new CipherSpec(key, "RC6", "RC6", Cipher.ENCRYPT_MODE);
        Cipher c = acquire(cipherSpec);
        int blockSize = 16;
        if (data.length % blockSize != 0) {
            byte[] pad = new byte[(data.length + blockSize - 1) / blockSize * blockSize];
            System.arraycopy(data, 0, pad, 0, data.length);
            data = pad;
        }
        byte[] r = c.doFinal(data);
        release(cipherSpec, c);
        return r;
    }

    private static void release(CipherSpec cipherSpec, Cipher c) {
        if (ENABLED) {
            CIPHER_POOLS.getUnchecked(cipherSpec).release(c);
        }
    }

    private static Cipher acquire(CipherSpec cipherSpec) throws Exception {
        // getUnchecked creates the pool through the loader the first time a spec is seen.
        if (ENABLED)
            return CIPHER_POOLS.getUnchecked(cipherSpec).acquire();
        else {
            SecretKeySpec keySpec = new SecretKeySpec(cipherSpec.key, cipherSpec.algorithm);
            Cipher c = Cipher.getInstance(cipherSpec.transformation);
            c.init(cipherSpec.opMode, keySpec);
            return c;
        }
    }


    /**
     * NO_CIPHER returns the input itself and AES_C passes it to encryptAes. AES_C_LOGIN first
     * swaps halves of the caller's array in place, and any other mode returns null.
     */
    public byte[] encrypt(byte[] in) throws Exception {
        switch (mode) {
            case NO_CIPHER:
                break;
            case AES_C:
                in = encryptAes(key, in);
                break;
            case AES_C_LOGIN: {
                return encryptAes(key, swapHalves(in));
            }
            default:
                return null;
        }
        return in;
    }

    /**
     * Same dispatch as encrypt but through decryptAes, which pads to 16 bytes; AES_C_LOGIN also
     * reorders the caller's array.
     */
    public byte[] decrypt(byte[] in) throws Exception {
        switch (mode) {
            case NO_CIPHER:
                break;
            case AES_C:
                in = decryptAes(key, in);
                break;
            case AES_C_LOGIN: {
                return decryptAes(key, swapHalves(in));
            }
            default:
                return null;
        }

        return in;
    }

    /**
     * Cache key for CIPHER_POOLS. The key array is held by reference but compared and hashed by
     * content, so changing its bytes after a lookup would give it a different hash and leave its
     * pool unreachable.
     */
    static class CipherSpec {
        final byte[] key;
        final String algorithm;
        final String transformation;
        final int opMode;

        public CipherSpec(byte[] key, String algorithm, String transformation, int opMode) {
            this.key = key;
            this.algorithm = algorithm;
            this.transformation = transformation;
            this.opMode = opMode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            CipherSpec other = (CipherSpec) obj;
            if (algorithm == null) {
                if (other.algorithm != null) return false;
            } else if (!algorithm.equals(other.algorithm)) return false;
            if (opMode != other.opMode) return false;
            if (!Arrays.equals(key, other.key)) return false;
            if (transformation == null) {
                return other.transformation == null;
            } else return transformation.equals(other.transformation);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((algorithm == null) ? 0 : algorithm.hashCode());
            result = prime * result + opMode;
            result = prime * result + Arrays.hashCode(key);
            result = prime * result + ((transformation == null) ? 0 : transformation.hashCode());
            return result;
        }
    }
}
