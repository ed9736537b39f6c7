// Stand-in for the video player library's renderers factory (not served here): MediaPlayer
// renders by itself, so this only carries the context; see VideoPlayer.
package viet.dev.apps.hotgirloffline;

import android.content.Context;

public class VideoRenderersFactory {

    public final Context context;

    public VideoRenderersFactory(Context context) {
        this.context = context;
    }
}
