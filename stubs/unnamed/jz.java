/*
 * ExoPlayer 2.4.2 stand-in: the parsable byte array, a big-endian reader over bytes up to a limit.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class jz {
    private final byte[] data;
    private final int limit;
    private int position;

    public jz(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** readNullTerminatedString: up to the next zero byte, or the limit, which it skips. */
    public String x() {
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return text;
    }

    /** readUnsignedInt: four bytes, big-endian. */
    public long l() {
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (data[position++] & 0xFF);
        }
        return result;
    }

    /** skipBytes */
    public void d(int count) {
        position += count;
    }

    /** getPosition */
    public int d() {
        return position;
    }
}
