/*
 * ExoPlayer 2.4.2 stand-in: the track selections.
 */
package unnamed;

public class iw {
}
