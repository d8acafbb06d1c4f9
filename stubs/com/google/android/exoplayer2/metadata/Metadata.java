/*
 * ExoPlayer 2.4.2 stand-in: decoded metadata, holding its entries.
 */
package com.google.android.exoplayer2.metadata;

public final class Metadata {

    /** One piece of decoded metadata. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }
}
