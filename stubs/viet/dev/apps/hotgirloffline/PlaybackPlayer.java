// Stand-in for the video player library's player interface (not served here); see VideoPlayer.
package viet.dev.apps.hotgirloffline;

public interface PlaybackPlayer {

    interface Listener {
        /**
         * state 3: ready to play.
         */
        void onPlaybackStateChanged(int state);
    }

    void addListener(Listener listener);
}
