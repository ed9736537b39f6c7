// Stand-in for ExoPlayer 2's DefaultRenderersFactory (not served here): MediaPlayer renders by
// itself, so this only carries the context; see ExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
