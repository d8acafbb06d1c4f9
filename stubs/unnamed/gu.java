/*
 * ExoPlayer 2.4.2 stand-in: the extractor media source: the stream's URI and how to read it.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

public class gu {
    public final Uri uri;
    public final ji dataSourceFactory;

    public gu(Uri uri, ji dataSourceFactory, dr extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
