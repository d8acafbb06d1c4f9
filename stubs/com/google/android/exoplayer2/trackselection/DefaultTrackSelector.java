/*
 * ExoPlayer 2.4.2 stand-in: the default track selector.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
