/*
 * ExoPlayer 2.4.2 stand-in: the default extractors factory. The stream's bytes are not decoded.
 */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
