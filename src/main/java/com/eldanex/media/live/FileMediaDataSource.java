/*
 * Feeds a local file to the ijk player's IMediaDataSource: the constructor opens it read-only and
 * caches its length for getSize, readAt seeks only when the file pointer is elsewhere, and close
 * zeroes the size and drops the handle.
 */
package com.eldanex.media.live;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile mFile;
    private long mFileSize;

    public FileMediaDataSource(File file) throws IOException {
        mFile = new RandomAccessFile(file, "r");
        mFileSize = mFile.length();
    }

    @Override
    public void close() throws IOException {
        mFileSize = 0;
        mFile.close();
        mFile = null;
    }

    @Override
    public long getSize() throws IOException {
        return mFileSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (mFile.getFilePointer() != position)
            mFile.seek(position);

        if (size == 0)
            return 0;

        // Returns -1 at end of file.
        return mFile.read(buffer, 0, size);
    }
}
