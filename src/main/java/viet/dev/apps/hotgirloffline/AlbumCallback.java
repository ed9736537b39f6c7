package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;

/**
 * Receives an album's videos: the first page with the scroll position to show, then each further
 * page.
 */
public interface AlbumCallback {
    void onVideoRangeLoaded(ArrayList<VideoItem> videoItems, int position, int offset);

    /**
     * Carries only the new page, to be added after what is already held.
     */
    void onVideosAppended(ArrayList<VideoItem> newVideos);
}
