/*
 * ExoPlayer 2.4.2 stand-in: the track groups.
 */
package unnamed;

public class hb {
}
