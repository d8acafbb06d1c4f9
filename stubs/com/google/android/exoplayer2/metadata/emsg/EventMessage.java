/*
 * ExoPlayer 2.4.2 stand-in: an event message from an emsg box.
 */
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Only holds the fields; ExoPlayer's class is also Parcelable, unlike this stub.
 */
public final class EventMessage implements Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final long presentationTimeUs;
    public final long durationMs;
    public final byte[] messageData;

    public EventMessage(String schemeIdUri, String value, long presentationTimeUs, long durationMs, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.presentationTimeUs = presentationTimeUs;
        this.durationMs = durationMs;
        this.messageData = messageData;
    }
}
