/*
 * ExoPlayer 2.4.2 stand-in: the metadata input buffer.
 */
package com.google.android.exoplayer2.metadata;

import java.nio.ByteBuffer;

public class MetadataInputBuffer {
    /** The data to decode, up to its limit. */
    public ByteBuffer data;
}
