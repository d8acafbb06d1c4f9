/*
 * ExoPlayer 2.4.2 stand-in: the data source factory: streams are read over HTTP with this user agent.
 */
package unnamed;

import android.content.Context;

public class ji {
    public final String userAgent;

    public ji(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
