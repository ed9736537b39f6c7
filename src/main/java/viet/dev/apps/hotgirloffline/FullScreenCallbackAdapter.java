/*
 * Forwards ad callbacks from the RewardedAdCallbackStub base to a FullScreenContentCallback and an
 * OnUserEarnedRewardListener that the caller sets. Both targets start null and can be set at any
 * time. Each dispatch method copies the field into a local before the null check, so the check and
 * the call use the same read. A target that is not set simply drops the event, and load failures
 * reach neither target.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zze;

public final class FullScreenCallbackAdapter extends RewardedAdCallbackStub {
    public FullScreenContentCallback fullScreenCallback;
    public OnUserEarnedRewardListener rewardListener;

    public final void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenCallback = fullScreenContentCallback;
    }

    public final void setRewardListener(OnUserEarnedRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public final void onFailedToLoad(int i) {
    }

    @Override
    public final void dispatchUserEarnedReward(RewardItemSource rewardItem) {
        OnUserEarnedRewardListener rewardListener = this.rewardListener;
        if (rewardListener != null) {
            // The listener receives the reward source wrapped in a RewardWrapper, not the raw
            // source.
            rewardListener.onUserEarnedReward(new RewardWrapper(rewardItem));
        }
    }

    @Override
    public final void dispatchAdFailedToShow(zze zze) {
        FullScreenContentCallback fullScreenCallback = this.fullScreenCallback;
        if (fullScreenCallback != null) {
            // The error object is converted with zza() before it is passed to the callback.
            fullScreenCallback.onAdFailedToShowFullScreenContent(zze.zza());
        }
    }

    @Override
    public final void dispatchAdClicked() {
        FullScreenContentCallback fullScreenCallback = this.fullScreenCallback;
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdClicked();
        }
    }

    @Override
    public final void dispatchAdImpression() {
        FullScreenContentCallback fullScreenCallback = this.fullScreenCallback;
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdImpression();
        }
    }

    @Override
    public final void dispatchAdDismissed() {
        FullScreenContentCallback fullScreenCallback = this.fullScreenCallback;
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void dispatchAdShowed() {
        FullScreenContentCallback fullScreenCallback = this.fullScreenCallback;
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdShowedFullScreenContent();
        }
    }
}
