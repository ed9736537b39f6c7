// Stand-in for the video player library's media item (not served here); see VideoPlayer.
package viet.dev.apps.hotgirloffline;

import android.net.Uri;

public class VideoMediaItem {

    public final Uri uri;

    public VideoMediaItem(Uri uri) {
        this.uri = uri;
    }

    public static VideoMediaItem fromUri(Uri uri) {
        return new VideoMediaItem(uri);
    }
}
