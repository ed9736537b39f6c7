package viet.dev.apps.hotgirloffline;

/**
 * Places the native-ad slots of the album grid: the first after startIndex items, then one every
 * gridCount items, at most maxAds in all (AdManager's native grid settings).
 */
public class SlotPicker {
    public final int startIndex;
    public final int gridCount;
    public final int maxAds;
    public int itemCount = 0;
    public int adCount = 0;
    public int checkedCount = 0;
    public boolean lastItemIsAd = false;

    public SlotPicker(int startIndex, int gridCount, int maxAds) {
        this.startIndex = startIndex;
        this.gridCount = gridCount;
        this.maxAds = maxAds;
    }

    public final boolean isDue(int count) {
        // With startIndex 3 and gridCount 5, counts 3, 8, 13 and so on are due until maxAds ads
        // are placed; a count below startIndex is never due, and a gridCount of 0 throws on the
        // remainder.
        return adCount < maxAds && count >= startIndex && (count - startIndex) % gridCount == 0;
    }

    /**
     * Counts one more item; returns the slot of the ad that follows it, or -1.
     */
    public int nextSlot() {
        itemCount++;
        // Post-increment: the returned slot is the ad's number counted from 0, and adCount then
        // includes it.
        return isDue(itemCount) ? adCount++ : -1;
    }

    /**
     * Takes the already shown items from the last one backwards: an ad slot among them sets the
     * number of ads placed so far, and true ends the walk.
     */
    public boolean matchesSlot(boolean isAdSlot, int adSlot) {
        checkedCount++;
        if (isAdSlot) {
            // Only the first item checked is the last one shown, so only then can the list end
            // with an ad.
            lastItemIsAd = checkedCount == 1;
            adCount = adSlot + 1;
        }
        return isAdSlot;
    }

    /**
     * Continues after size shown items (ads included): the slot of an ad due after the last of
     * them that is not there yet, or -1.
     */
    public int slotForSize(int size) {
        // Ads are taken out so itemCount counts content items only; for example 12 shown items
        // with 2 ads gives 10.
        itemCount = size - adCount;
        // An ad already last in the list means no second ad goes right after it.
        return !lastItemIsAd && isDue(itemCount) ? adCount++ : -1;
    }
}
