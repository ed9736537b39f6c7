// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (not served here); see ExoPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Creates no data sources, unlike ExoPlayer's.
 */
public class DefaultDataSourceFactory {

    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
