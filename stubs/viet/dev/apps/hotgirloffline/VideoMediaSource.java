// Stand-in for the video player library's media source (not served here); see VideoPlayer.
package viet.dev.apps.hotgirloffline;

import android.net.Uri;

public class VideoMediaSource {

    public final Uri uri;

    public VideoMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static class Factory {
        public final VideoDataSourceFactory dataSourceFactory;

        public Factory(VideoDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public VideoMediaSource createMediaSource(VideoMediaItem mediaItem) {
            return new VideoMediaSource(mediaItem.uri);
        }
    }
}
