/*
 * Packs the source, cached source and byte total of a finished precache into a string map tagged
 * precacheComplete. When run, it hands that map, under the onPrecacheEvent name, to
 * PrecacheBridge.dispatchEvent for the stored listener.
 */
package viet.dev.apps.hotgirloffline;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteRunnable implements Runnable {
    public final String src;
    public final String cachedSrc;
    public final int totalBytes;
    public final PrecacheBridge listener;

    /**
     * Reports a finished precache to the given bridge as an "onPrecacheEvent".
     *
     * @param listener the bridge that receives the event
     */
    public PrecacheCompleteRunnable(PrecacheBridge listener, String src, String cachedSrc, int totalBytes) {
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalBytes = totalBytes;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Map<String, String> map = new HashMap<>();
        map.put("event", "precacheComplete");
        map.put("src", this.src);
        map.put("cachedSrc", this.cachedSrc);
        // Sent as decimal text, e.g. 2048 becomes "2048", because the map holds only strings.
        map.put("totalBytes", Integer.toString(totalBytes));
        PrecacheBridge.dispatchEvent(this.listener, "onPrecacheEvent", map);
    }
}
