/*
 * ExoPlayer 2.4.2 stand-in: the default track selector.
 */
package unnamed;

public class is {
}
