package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;

/**
 * One page of an album: its items, the same items with ad slots mixed in (null when no ads are
 * shown) and whether the album has no more rows.
 */
public class AlbumLoadResult {
    public ArrayList<VideoItem> items;
    /**
     * Null when no ads are shown. Use items then.
     */
    public ArrayList<VideoItem> itemsWithAds;
    public boolean reachedEnd;
}
