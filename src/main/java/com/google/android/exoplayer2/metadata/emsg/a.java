package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.d;

import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.jz;

public final class a implements com.google.android.exoplayer2.metadata.a {

  @Override
  public Metadata a(d inputBuffer) {
    ByteBuffer buffer = inputBuffer.b;
    byte[] data = buffer.array();
    int size = buffer.limit();
    jz emsgData = new jz(data, size);
    String schemeIdUri = emsgData.x();
    String value = emsgData.x();
    long timescale = emsgData.l();
    emsgData.d(4);
    long presentationTime = emsgData.l();
    // Scaled to microseconds and the duration to milliseconds; 180000 ticks at timescale 90000
    // give 2000000 us. A zero timescale yields 0 instead of dividing.
    long presentationTimeUs = timescale == 0 ? 0 : (1000000 * presentationTime) / timescale;
    long durationMs = emsgData.l() ;
    durationMs = timescale == 0 ? 0 : (1000 * durationMs) / timescale;
    // The message payload is everything after the parsed header up to the buffer limit.
    byte[] messageData =
        Arrays.copyOfRange(data, emsgData.d(), size);
    return new Metadata(new EventMessage(
        schemeIdUri, value, presentationTimeUs, durationMs, messageData));
  }

}
