/*
 * Parses an emsg payload into Metadata holding one EventMessage: two null-terminated strings, then
 * unsigned 32-bit timescale, presentation time and duration, with the rest of the buffer kept as
 * message data. The fields are read in sequence, so their order must follow the byte layout.
 */
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder implements MetadataDecoder {

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    ByteBuffer buffer = inputBuffer.data;
    byte[] data = buffer.array();
    int size = buffer.limit();
    ParsableByteArray emsgData = new ParsableByteArray(data, size);
    String schemeIdUri = emsgData.readNullTerminatedString();
    String value = emsgData.readNullTerminatedString();
    long timescale = emsgData.readUnsignedInt();
    // The four bytes between the timescale and the presentation time are skipped unread.
    emsgData.skipBytes(4);
    long presentationTime = emsgData.readUnsignedInt();
    // Scaled to microseconds and the duration to milliseconds; 180000 ticks at timescale 90000
    // give 2000000 us. A zero timescale yields 0 instead of dividing.
    long presentationTimeUs = timescale == 0 ? 0 : (1000000 * presentationTime) / timescale;
    long durationMs = emsgData.readUnsignedInt();
    // Duration ticks become milliseconds: 45000 ticks at timescale 90000 give 500 ms.
    durationMs = timescale == 0 ? 0 : (1000 * durationMs) / timescale;
    byte[] messageData =
        Arrays.copyOfRange(data, emsgData.getPosition(), size);
    return new Metadata(new EventMessage(
        schemeIdUri, value, presentationTimeUs, durationMs, messageData));
  }

}
