/*
 * Builds an emsg body by hand and decodes it with ExoPlayer's EventMessageDecoder, checking the
 * two strings, the time scaling and the payload, and that a zero timescale gives zero times.
 */
package com.google.android.exoplayer2.metadata.emsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class EventMessageDecoderTest {

    private static EventMessage decode(int timescale) {
        ByteBuffer buffer = ByteBuffer.allocate(64);
        buffer.put("urn:test\0".getBytes(StandardCharsets.UTF_8)).put("1\0".getBytes(StandardCharsets.UTF_8));
        buffer.putInt(timescale).putInt(7).putInt(180000).putInt(45000).put(new byte[] {1, 2, 3});
        // flip sets the limit to what was written, so the decoder sees 9 + 2 + 16 + 3 = 30 bytes,
        // not 64, and the payload ends at byte 30.
        buffer.flip();
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = buffer;
        Metadata metadata = new EventMessageDecoder().decode(input);
        assertEquals(1, metadata.length());
        return (EventMessage) metadata.get(0);
    }

    @Test
    public void decodesTheHeaderAndPayload() {
        EventMessage message = decode(90000);
        assertEquals("urn:test", message.schemeIdUri);
        assertEquals("1", message.value);
        // At timescale 90000, 180000 ticks is 2 s, so 2000000 µs, and 45000 ticks is 0.5 s, so 500
        // ms.
        assertEquals(2000000, message.presentationTimeUs);
        assertEquals(500, message.durationMs);
        assertArrayEquals(new byte[] {1, 2, 3}, message.messageData);

        // A zero timescale must give zero times rather than a division error, with the payload
        // unchanged.
        EventMessage noTimescale = decode(0);
        assertEquals(0, noTimescale.presentationTimeUs);
        assertEquals(0, noTimescale.durationMs);
        assertArrayEquals(new byte[] {1, 2, 3}, noTimescale.messageData);
    }
}
