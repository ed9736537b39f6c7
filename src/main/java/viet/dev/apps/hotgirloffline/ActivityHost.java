package viet.dev.apps.hotgirloffline;

public abstract class ActivityHost extends RewardBaseActivity {
    /**
     * Any error from the ad manager counts as "cannot show".
     */
    public final boolean canShow(int placement) {
        try {
            return InterstitialAdManager.getInstance().canShowAd(placement);
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * dismissProgress runs both as the callback and on an exception, so the progress indicator is
     * not left showing.
     */
    public void loadAd(int placement, Action onNotShown) {
        try {
            InterstitialAdManager.getInstance().showInterstitial(
                    this, placement, onNotShown, this::dismissProgress);
        } catch (Throwable t) {
            t.printStackTrace();
            dismissProgress();
        }
    }

    public void loadThenShow(Action onComplete) {
        // Uses placement 2. The callback passed as onNotShown calls showIfReady for the same
        // placement.
        loadAd(2, () -> showDeferred(onComplete));
    }

    public void showIfReady(int placement, Action onComplete) {
        if (canShow(placement)) {
            showProgress(AdTexts.forPlacement(placement));
            // Progress is shown first and the ad 200 ms later; onComplete runs once it is closed
            // or failed to show. Any exception it throws is caught.
            runDelayed(200L, () -> InterstitialAdManager.getInstance().showAdWithEvents(this, placement, () -> {
                dismissProgress();
                runSafely(onComplete);
            }));
            return;
        }
        // onComplete may be null. When the ad cannot be shown, a non-null callback runs at once.
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private void showDeferred(Action onComplete) {
        try {
            showIfReady(2, onComplete);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void runSafely(Action runnable) {
        if (runnable == null) return;
        try {
            runnable.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void loadNewInterstitials() {
        try {
            // Nothing is requested while the activity is closing.
            if (isActivityClosed()) return;
            InterstitialAdManager.getInstance()
                    .requestNewAd(getThis(), "RqLoadNewInters");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A failed interstitial load moved on to the next source (AdOpenedEvent): that one is loaded.
     */
    public void handleAdOpened() {
        retryLoadInterstitials();
    }

    /**
     * A failed rewarded load moved on to the next source (RewardRetryEvent): that one is loaded.
     */
    public void handleExit() {
        retryReward();
    }

    public void retryLoadInterstitials() {
        try {
            if (isActivityClosed()) return;
            InterstitialAdManager.getInstance()
                    .loadAd(getThis(), "RqRetryInters");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
