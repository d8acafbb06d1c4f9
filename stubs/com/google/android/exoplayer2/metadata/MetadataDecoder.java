/*
 * ExoPlayer 2.4.2 stand-in: the metadata decoder interface.
 */
package com.google.android.exoplayer2.metadata;

public interface MetadataDecoder {

    Metadata decode(MetadataInputBuffer inputBuffer);
}
