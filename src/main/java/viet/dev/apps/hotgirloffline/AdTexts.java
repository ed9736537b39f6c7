package viet.dev.apps.hotgirloffline;

/**
 * The text shown while an interstitial for a placement is about to appear.
 */
public class AdTexts {
    /**
     * Every placement gets the same text. placement is not read.
     */
    public static int forPlacement(int placement) {
        return R.string.msg_loading_ad;
    }
}
