package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.View;

/**
 * Base class for ad adapters. It records the last load time so callers can tell when a refresh is
 * due. An interval of zero or less turns the check off.
 */
public abstract class AdAdapter extends AdBase {
    public boolean disabled;
    public boolean loading = false;
    public BannerLoadCallback loadListener;
    public BannerClickListener adListener;
    public String placementId = "";
    public int errorCount = 0;
    public int maxErrorCount = 0;
    public int refreshIntervalMs = 0;
    public int fallbackRefreshIntervalMs = 0;
    public long lastLoadTimeMs = 0;
    public boolean invalidated;

    abstract public void load(Context context, BannerLoadCallback callback, BannerClickListener adListener);

    abstract public boolean isReady();

    abstract public boolean canShow();

    abstract public View createView(Context context);

    public AdAdapter self() {
        return this;
    }

    /**
     * Whether the refresh interval has passed since the last recorded load time.
     */
    public boolean needsRefresh() {
        // A disabled adapter, an interval of zero or less, or no recorded load time all mean no
        // refresh is due.
        if (disabled || refreshIntervalMs <= 0 || lastLoadTimeMs <= 0) {
            return false;
        }
        // With abs, a clock that moved back by more than the interval also counts as due. For
        // example, with an interval of 30000, a load at 100000 and now at 130001, the result is
        // true.
        return Math.abs(System.currentTimeMillis() - lastLoadTimeMs) > refreshIntervalMs;
    }

    /**
     * Same check, using the refresh interval when the flag is true and the fallback interval otherwise.
     */
    public boolean needsRefreshFor(boolean lastLoadWasSuccess) {
        if (disabled) return false;
        // The flag picks the interval: true uses refreshIntervalMs, false uses
        // fallbackRefreshIntervalMs.
        int interval = lastLoadWasSuccess ? refreshIntervalMs : fallbackRefreshIntervalMs;
        if (interval <= 0 || lastLoadTimeMs <= 0) {
            return false;
        }
        return Math.abs(System.currentTimeMillis() - lastLoadTimeMs) > interval;
    }

    public void invalidate() {
        invalidated = true;
    }

    /**
     * Returns true if no load time has been recorded yet.
     */
    public boolean isNeverLoaded() {
        // markLoaded leaves the time at 0 when no interval is set, so such an adapter always
        // reports "never loaded".
        return lastLoadTimeMs == 0;
    }

    /**
     * Records the current time as the last load time when a refresh interval is set.
     */
    public void markLoaded() {
        // Without a positive interval the time is not recorded, so needsRefresh stays false.
        if (refreshIntervalMs > 0) {
            lastLoadTimeMs = System.currentTimeMillis();
        }
    }

    /**
     * Records the current time as the last load time when the interval chosen by the flag is set.
     */
    public void markLoadedFor(boolean lastLoadWasSuccess) {
        if (lastLoadWasSuccess) {
            if (refreshIntervalMs > 0) {
                lastLoadTimeMs = System.currentTimeMillis();
            }
        } else {
            if (fallbackRefreshIntervalMs > 0) {
                lastLoadTimeMs = System.currentTimeMillis();
            }
        }
    }

    /**
     * Set refresh intervals (in milliseconds).
     * @param refreshMs interval used when the flag is true
     * @param fallbackMs interval used when the flag is false
     */
    public void setRefreshIntervals(int refreshMs, int fallbackMs) {
        // The values are not validated. Zero or less turns off the matching refresh check and
        // stops markLoadedFor from recording the time.
        this.refreshIntervalMs = refreshMs;
        this.fallbackRefreshIntervalMs = fallbackMs;
    }
}
