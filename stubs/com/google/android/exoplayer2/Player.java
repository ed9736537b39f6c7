// Stand-in for ExoPlayer 2's Player interface (not served here); see ExoPlayer.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_READY = 3;

    interface Listener {
        /**
         * STATE_READY: ready to play.
         */
        void onPlaybackStateChanged(int state);
    }

    void addListener(Listener listener);
}
