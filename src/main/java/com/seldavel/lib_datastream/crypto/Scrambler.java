package com.seldavel.lib_datastream.crypto;

/**
 * Handles the scrambling of a block of data.
 * <p>
 * Performs a scrambling algorithm that shuffles bytes in a block.
 */
public class Scrambler {

    /**
     * 2KB Block size
     */
    private static int BLOCK_SIZE = 2048;

    /**
     * The permutation table
     */
    private int[] PERMUTATION = new int[BLOCK_SIZE];

    private boolean initialized;
    private int[] lookup;

    public Scrambler() {
        initialized = false;
    }

    /**
     * Scramble a block
     *
     * @param bData       the data that will be scrambled
     * @param nDataLength Length of the data to scramble
     */
    public byte[] shuffle(byte[] bData, int nDataLength) {
        initialized = true;

        int i, j;
        int nBlockCount, nBlockOffset;
        byte cTemp;

        nBlockCount = nDataLength / BLOCK_SIZE;

        for (j = 0; j < nBlockCount; j++) {
            for (i = BLOCK_SIZE - 2; i >= 0; i -= 2) {
                cTemp = bData[i + j * BLOCK_SIZE];
                bData[i + j * BLOCK_SIZE] = bData[PERMUTATION[i] + j * BLOCK_SIZE];
                bData[PERMUTATION[i] + j * BLOCK_SIZE] = cTemp;
            }

            nDataLength -= BLOCK_SIZE;
        }

        if (nDataLength > 1) {
            nBlockOffset = nBlockCount * BLOCK_SIZE;

            for (int k = nDataLength - 1; k >= 0; k--) {
                cTemp = bData[k + nBlockOffset];
                bData[k + nBlockOffset] = bData[PERMUTATION[k] % nDataLength + nBlockOffset];
                bData[PERMUTATION[k] % nDataLength + nBlockOffset] = cTemp;
            }
        }
        return bData;
    }


    /**
     * Unscramble a block
     *
     * @param bData       the data that will be unscrambled
     * @param nDataLength Length of the data to unscramble
     */
    public byte[] unshuffle(byte[] bData, int nDataLength) {

        int i, j, nBlockCount, nBlockOffset;
        byte cTemp;

        nBlockCount = nDataLength / BLOCK_SIZE;

        for (j = 0; j < nBlockCount; j++) {
            for (i = 0; i < BLOCK_SIZE; i += 2) {
                cTemp = bData[i + j * BLOCK_SIZE];
                bData[i + j * BLOCK_SIZE] = bData[PERMUTATION[i] + j * BLOCK_SIZE];
                bData[PERMUTATION[i] + j * BLOCK_SIZE] = cTemp;
            }

            nDataLength -= BLOCK_SIZE;
        }

        if (nDataLength > 1) {
            nBlockOffset = nBlockCount * BLOCK_SIZE;

            for (int k = 0; k < nDataLength; k++) {
                cTemp = bData[k + nBlockOffset];
                bData[k + nBlockOffset] = bData[PERMUTATION[k] % nDataLength + nBlockOffset];
                bData[PERMUTATION[k] % nDataLength + nBlockOffset] = cTemp;
            }
        }
        return bData;
    }

    /**
     * Permute
     *
     * @param nShortArr the arr to permute
     * @param nLength   the length of the arr
     */
    protected void permute(int[] nShortArr, int nLength) {

        int i, j;
        int nBlockCount;

        int nTemp;

        int[] nPermutation = {
                58, 50, 42, 34, 26, 18, 10, 2,
                60, 52, 44, 36, 28, 20, 12, 4,
                62, 54, 46, 38, 30, 22, 14, 6,
                0, 56, 48, 40, 32, 24, 16, 8,
                57, 49, 41, 33, 25, 17, 9, 1,
                59, 51, 43, 35, 27, 19, 11, 3,
                61, 53, 45, 37, 29, 21, 13, 5,
                63, 55, 47, 39, 31, 23, 15, 7
        };

        nBlockCount = nLength / 64;

        for (j = 0; j < nBlockCount; j++) {
            for (i = 0; i < 64; i++) {
                nTemp = nShortArr[i + j * 64];
                nShortArr[i + j * 64] = nShortArr[nPermutation[i] + j * 64];
                nShortArr[nPermutation[i] + j * 64] = nTemp;
            }
        }
    }

    /**
     * Helper method to Generate the permutation table
     *
     * @param nSeed          the seed
     * @param nEncryptionKey the encryption key
     */
    public void seedTable(int nSeed, int nEncryptionKey) {
        initialized = true;

        int[] nPrimes = {
                1601, 1699, 16807, 1597, 1423,
                1109, 1451, 1627, 1459, 1277
        };

        int i;

        i = (nSeed * 0xA3) & 0x8FFFFFFF;
        if (i < 0)
            PERMUTATION[0] = (int) (((i & 0xFFFFFFFFL) + 0x147D) >> 4);
        else
            PERMUTATION[0] = (i + 0x147D) >> 4;

        for (i = 0; i < BLOCK_SIZE - 1; i++) {
            int nPermutation = (PERMUTATION[i] * (nPrimes[nEncryptionKey % 10])) & 0x8FFFFFFF;

            if (nPermutation < 0)
                PERMUTATION[i + 1] = (int) ((nPermutation & 0xFFFFFFFFL) % 0x7FFFFFFFL);
            else
                PERMUTATION[i + 1] = nPermutation % Integer.MAX_VALUE;

        }

        for (i = 0; i < BLOCK_SIZE; i++) {
            PERMUTATION[i] = PERMUTATION[i] % BLOCK_SIZE;
        }

        permute(PERMUTATION, BLOCK_SIZE);
    }

}
