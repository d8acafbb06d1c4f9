/*
 * ExoPlayer 2.4.2 stand-in: the track groups.
 */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
