// Stand-in for ExoPlayer 2's ProgressiveMediaSource (not served here); see ExoPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Carries only the item's URI; the data source factory and its user agent never reach playback.
 */
public class ProgressiveMediaSource {

    public final Uri uri;

    public ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static class Factory {
        public final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem.uri);
        }
    }
}
