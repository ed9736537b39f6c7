package viet.dev.apps.hotgirloffline;

/**
 * The banner unit to load next, or none; with none, immediateRetry asks for the short retry delay.
 */
public class AdPickResult {
    public final AdAdapter ad;
    /**
     * pickNextAd sets this only when no unit is returned.
     */
    public final boolean immediateRetry;

    public AdPickResult(AdAdapter ad, boolean immediateRetry) {
        this.ad = ad;
        this.immediateRetry = immediateRetry;
    }
}
