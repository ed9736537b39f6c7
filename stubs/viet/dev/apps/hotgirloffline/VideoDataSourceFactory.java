// Stand-in for the video player library's data source factory (not served here); see VideoPlayer.
package viet.dev.apps.hotgirloffline;

import android.content.Context;

public class VideoDataSourceFactory {

    public final Context context;
    public final String userAgent;

    public VideoDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
