/*
 * ExoPlayer 2.4.2 stand-in: the track selections.
 */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
