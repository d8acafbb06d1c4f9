/*
 * ExoPlayer 2.4.2 stand-in: the timeline.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
