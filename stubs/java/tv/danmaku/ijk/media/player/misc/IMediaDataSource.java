/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from the app's callers.
 * Media bytes that the app hands to the player itself, read at given positions.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
