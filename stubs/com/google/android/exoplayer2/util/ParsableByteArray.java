/*
 * ExoPlayer 2.4.2 stand-in: the parsable byte array, a big-endian reader over bytes up to a limit.
 */
package com.google.android.exoplayer2.util;

import java.nio.charset.StandardCharsets;

public class ParsableByteArray {
    private final byte[] data;
    private final int limit;
    private int position;

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Up to the next zero byte, or the limit, which it skips. */
    public String readNullTerminatedString() {
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return text;
    }

    /** Four bytes, big-endian. */
    public long readUnsignedInt() {
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (data[position++] & 0xFF);
        }
        return result;
    }

    /**
     * Unlike ExoPlayer's, this skip never checks the new position against the limit.
     */
    public void skipBytes(int count) {
        position += count;
    }

    public int getPosition() {
        return position;
    }
}
