/*
 * encrypt and decrypt each build the round-key table with expandKey, then pass the data through
 * encryptBlock or decryptBlock one block at a time. toIntArray turns each block's bytes into words
 * low byte first, and the block methods write words back the same way. encrypt always appends
 * padding, so its output is 1 to 16 bytes longer than its input, while decrypt returns exactly as
 * many bytes as it gets, padding included. Nothing is kept between calls.
 */
package com.seldavel.lib_datastream.crypto;

/**
 * 分组密码实现（16 字节分组，20 轮，44 个轮密钥）
 */
public class Rc6Cipher {
    /**
     * 字长：32（int 类型为 32 位）
     */
    private static final int WORD_BITS = 32;

    /**
     * 加密轮数：固定 20 轮
     */
    private static final int ROUNDS = 20;

    /**
     * 轮密钥表的初始值（0xB7E15163）
     */
    private static final int KEY_SEED = -1209970333;

    /**
     * 轮密钥表相邻元素之间的增量（0x9E3779B9）
     */
    private static final int DELTA = -1640531527;

    /**
     * 将字节数组按 4 字节小端序转换为整数数组（始终从下标 0 开始读取）
     *
     * @param data   字节数组
     * @param offset 未使用
     * @param length 需要生成的整数个数
     * @return 生成的整数数组
     */
    private static int[] toIntArray(byte[] data, int offset, int length) {
        // Bytes 01 02 03 04 give 0x04030201; data needs at least 4 × length bytes or the read runs
        // past its end.
        int[] target = new int[length];
        int count = 0;
        // 初始化目标数组为 0
        for (int i = 0; i < target.length; i++) {
            target[i] = 0;
        }
        for (int i = 0; i < length; i++) {
            int v = data[count++] & 0xFF;
            v |= (data[count++] & 0xFF) << 8;
            v |= (data[count++] & 0xFF) << 16;
            v |= (data[count++] & 0xFF) << 24;
            target[i] = v;
        }
        return target;
    }

    /**
     * 解密数据
     *
     * @param data 待解密数据（字节数组）
     * @param key  密钥（按 4 字节小端序拆成整数）
     * @return 解密后的明文字节数组
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        int blockBufferLen = 16;
        byte[] results = new byte[data.length];
        byte[] blockBuffer = new byte[blockBufferLen];
        int[] expandedKey = expandKey(key);

        // data must be a positive multiple of 16 bytes, as encrypt returns; each block is
        // decrypted when the byte after it is reached.
        int i = 0;
        for (i = 0; i < data.length; i++) {
            if (i > 0 && i % blockBufferLen == 0) {
                blockBuffer = decryptBlock(blockBuffer, expandedKey);
                System.arraycopy(blockBuffer, 0, results, i - blockBuffer.length, blockBuffer.length);
            }
            if (i < data.length) {
                blockBuffer[i % blockBufferLen] = data[i];
            }
        }
        // The last block lands at data.length − 16; for 32 bytes the loop decrypts bytes 0–15 at i
        // = 16 and this call decrypts 16–31.
        blockBuffer = decryptBlock(blockBuffer, expandedKey);
        System.arraycopy(blockBuffer, 0, results, i - blockBuffer.length, blockBuffer.length);
        return results;
    }

    /**
     * 解密单块（16 字节）
     *
     * @param bytes 每分组加密后的数据（16 字节）
     * @param key   扩展后的轮密钥（44 个 32 位整数）
     * @return 解密后的明文字节数组
     */
    private static byte[] decryptBlock(byte[] bytes, int[] key) {
        int blockBufferLen = bytes.length;
        byte[] results = new byte[blockBufferLen];
        int[] bufferInt = toIntArray(bytes, 0, bytes.length / 4);

        int v0 = bufferInt[0];
        int v1 = bufferInt[1];
        int v2 = bufferInt[2];
        int v3 = bufferInt[3];
        // rounds is 20, so the final keys are key[42] and key[43], and round q uses key[2q] and
        // key[2q+1].
        int rounds = ROUNDS;

        // 先去掉最后两个轮密钥
        v2 = v2 - key[rounds * 2 + 3];
        v0 = v0 - key[rounds * 2 + 2];
        // Runs the rounds from 20 down to 1; t0 and t1 here equal encrypt's t1 and t0, because v2
        // and v0 now hold what were v3 and v1 there.
        for (int q = rounds; q >= 1; q--) {
            // 逆向轮函数（轮密钥按相反顺序使用）
            int t0 = rotateLeft((v2 * 2 + 1) * v2, 5);
            int t1 = rotateLeft((v0 * 2 + 1) * v0, 5);
            // Subtracting the round key, rotating right by the same amount and xoring recovers
            // that round's earlier v2; the next line recovers v0.
            int k1 = rotateRight(v1 - key[q * 2 + 1], t1) ^ t0;
            int k0 = rotateRight(v3 - key[q * 2], t0) ^ t1;
            v1 = v0;
            v0 = k0;
            v3 = v2;
            v2 = k1;
        }
        v3 = v3 - key[1];
        v1 = v1 - key[0];
        // 组装解密后的单块字节（4 个 32 位整数 → 16 字节，小端序）
        bufferInt[0] = v0;
        bufferInt[1] = v1;
        bufferInt[2] = v2;
        bufferInt[3] = v3;
        for (int i = 0; i < results.length; i++) {
            // Word i / 4 shifted right by 8 × (i % 4): byte 5 is bits 8–15 of word 1.
            results[i] = (byte) (bufferInt[i / 4] >>> (i % 4 * 8) & 0xFF);
        }
        return results;
    }

    /**
     * 加密数据
     *
     * @param data 待加密数据（字节数组）
     * @param key  密钥（按 4 字节小端序拆成整数）
     * @return 加密后的密文字节数组
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        int blockBufferLen = 16;
        byte[] blockBuffer = new byte[blockBufferLen];
        int[] cipherKey = expandKey(key);

        // 计算不足一个分组的填充长度，并构造填充数据（首字节 -128，后续补 0）
        int otherLen = blockBufferLen - data.length % blockBufferLen;
        // otherLen is 1 to 16: 20 bytes of data get 12 padding bytes, 32 in all, and 32 bytes get
        // a whole extra block, 48 in all.
        byte[] other = new byte[otherLen];
        other[0] = -128;
        for (int i = 1; i < other.length; i++) {
            other[i] = 0;
        }

        // 计算密文总长度（原始长度 + 填充长度）并初始化密文数组
        int outputLen = data.length + otherLen;
        byte[] output = new byte[outputLen];

        // 遍历每个字节进行分组加密
        int n = 0, stringLen = 0;
        for (int i = 0; i < outputLen; i++, stringLen++) {
            // 每满一个分组（16 字节），加密并拼接到输出数组
            if (stringLen > 0 && stringLen % blockBufferLen == 0) {
                // A block is encrypted once its 16 bytes are filled, at the start of the next
                // pass; the call after the loop handles the last one.
                blockBuffer = encryptBlock(blockBuffer, cipherKey);
                System.arraycopy(blockBuffer, 0, output, stringLen - blockBuffer.length, blockBuffer.length);
            }
            if (i < data.length) {
                blockBuffer[i % blockBufferLen] = data[i];
            } else {
                // 填充区域：循环使用填充数据
                blockBuffer[i % blockBufferLen] = other[n];
                n++;
                if (n > otherLen - 1) {
                    n = 1;
                }
            }
        }
        blockBuffer = encryptBlock(blockBuffer, cipherKey);
        // 拼接最后一个分组的密文
        System.arraycopy(blockBuffer, 0, output, stringLen - blockBuffer.length, blockBuffer.length);
        return output;
    }

    /**
     * 加密单块（16 字节）
     *
     * @param bytes 每分组待加密数据（16 字节）
     * @param key   扩展后的轮密钥（44 个 32 位整数）
     * @return 加密后的密文字节数组
     */
    private static byte[] encryptBlock(byte[] bytes, int[] key) {
        int blockBufferLen = bytes.length;
        byte[] results = new byte[blockBufferLen];
        int[] bufferInt = toIntArray(bytes, 0, bytes.length / 4);

        int v0 = bufferInt[0];
        int v1 = bufferInt[1];
        int v2 = bufferInt[2];
        int v3 = bufferInt[3];
        int rounds = ROUNDS;

        // 预变换：与前两个轮密钥叠加
        v1 = v1 + key[0];
        v3 = v3 + key[1];
        // Round 1 uses key[2] and key[3], round 20 key[40] and key[41].
        for (int q = 1; q <= rounds; q++) {
            // 核心轮函数
            int t0 = rotateLeft((v1 * 2 + 1) * v1, 5);
            int t1 = rotateLeft((v3 * 2 + 1) * v3, 5);
            // The rotation amounts come from the data words, so they differ from block to block.
            int k0 = rotateLeft(v0 ^ t0, t1) + key[q * 2];
            int k1 = rotateLeft(v2 ^ t1, t0) + key[q * 2 + 1];
            v0 = v1;
            v1 = k1;
            v2 = v3;
            v3 = k0;
        }
        // 后变换：与最后两个轮密钥叠加
        v0 = v0 + key[rounds * 2 + 2];
        v2 = v2 + key[rounds * 2 + 3];
        // 组装加密后的单块字节（4 个 32 位整数 → 16 字节，小端序）
        bufferInt[0] = v0;
        bufferInt[1] = v1;
        bufferInt[2] = v2;
        bufferInt[3] = v3;
        for (int i = 0; i < results.length; i++) {
            results[i] = (byte) (bufferInt[i / 4] >>> (i % 4 * 8) & 0xFF);
        }
        return results;
    }

    /**
     * 密钥扩展（生成 44 个轮密钥）
     *
     * @param key 原始密钥
     * @return 扩展后的轮密钥数组（44 个 32 位整数）
     */
    private static int[] expandKey(byte[] key) {
        // Trailing bytes beyond a multiple of four are ignored, so a 10-byte key gives 2 words;
        // with under four bytes vKey is empty and its first read throws.
        int keyWords = key.length / 4;
        int[] vKey = toIntArray(key, 4, keyWords);
        // 轮密钥数量 = 轮数 * 2 + 4 = 4 + 2*20 = 44
        int[] rKey = new int[ROUNDS * 2 + 4];

        // 初始化轮密钥表：从初始值开始逐个累加增量
        rKey[0] = KEY_SEED;
        for (int i = 1; i < rKey.length; i++) {
            rKey[i] = rKey[i - 1] + DELTA;
        }
        // 混合原始密钥（共 max(密钥字数, 轮密钥数) * 3 次）
        int loop = Math.max(vKey.length, rKey.length) * 3;
        int i = 0;
        int a = 0, b = 0, ik = 0;
        // For a 16-byte key this runs max(4, 44) × 3 = 132 times, rewriting each table word three
        // times while each key word cycles 33 times.
        for (int step = 0; step < loop; step++) {
            // 轮密钥扩展核心逻辑
            a = rotateLeft(rKey[i] + a + b, 3);
            rKey[i] = a;
            b = rotateLeft(vKey[ik] + a + b, a + b);
            vKey[ik] = b;
            // 轮密钥索引循环（i 循环到 rKey.length-1，ik 循环到 vKey.length-1）
            i = (i + 1) % rKey.length;
            ik = (ik + 1) % vKey.length;
        }
        return rKey;
    }

    /**
     * 整数循环右移
     *
     * @param x 待移位的整数
     * @param n 移动位数
     * @return 移位结果
     */
    private static int rotateRight(int x, int n) {
        // Java uses only the low five bits of an int shift count, so n = 35 rotates by 3 and n = 0
        // or 32 returns x unchanged.
        return (x >>> n) | (x << ((-n) & (WORD_BITS - 1)));
    }

    /**
     * 整数循环左移
     *
     * @param x 待移位的整数
     * @param n 移动位数
     * @return 移位结果
     */
    private static int rotateLeft(int x, int n) {
        // Negative n also works here: rotateLeft(x, -1) equals rotateRight(x, 1).
        return (x << n) | (x >>> ((-n) & (WORD_BITS - 1)));
    }
}
