package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks whether to watch a rewarded ad to unlock an item: the choice is 1 for the ad, 0 for cancel
 * (the cancel button, back or a tap outside).
 */
public class RewardAdHelper {

    public interface ChoiceListener {
        void onChoice(int choice);
    }

    public final Activity activity;

    public RewardAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * titleId and messageId are string resource ids.
     */
    public void show(int titleId, int messageId, ChoiceListener listener) {
        // Exactly one choice per dialog: the buttons dismiss without firing the cancel listener,
        // which covers back and a tap outside.
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.btn_watch_ad, (dialog, which) -> listener.onChoice(1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onChoice(0))
                .setOnCancelListener(dialog -> listener.onChoice(0))
                .show();
    }
}
