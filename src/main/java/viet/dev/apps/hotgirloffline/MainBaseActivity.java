package viet.dev.apps.hotgirloffline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * The base of the main screen: its fragments in mainFrameContent, toasts and message dialogs, and
 * the grid's ad slots; ads come from ActivityHost.
 */
public abstract class MainBaseActivity extends ActivityHost {
    /** The shown fragment's id: 0 home, 9 crop, 18 detail. */
    public int currentFragment = 0;
    /**
     * Starts false.
     */
    public boolean lockScreenActive = false;

    @Override
    public boolean canShowAds() {
        return true;
    }

    @Override
    public String getPlacementName() {
        return getScreenName();
    }

    /** No purchase code exists in the app: the user is never a paying one. */
    public boolean isPremium() {
        return false;
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessageDialog(String message, boolean cancelable, ResultCallback<DialogInterface> onOk) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.onResult(dialog))
                .show();
    }

    /**
     * True once the state is saved or the activity is closing, when no fragment may be replaced.
     */
    public boolean isTransactionBlocked() {
        return isActivityClosed() || getSupportFragmentManager().isStateSaved();
    }

    public void replaceFragment(Fragment fragment) {
        // A blocked replace is dropped, not queued for later.
        if (isTransactionBlocked()) {
            return;
        }
        // This uses commit(), which throws after state is saved; the check above is what keeps it
        // from being reached then.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameContent, fragment).commit();
    }

    /**
     * The grid's ad slots from AdManager's native settings; the grid number is unused while there
     * is one grid.
     */
    public SlotPicker getSlotPicker(int grid) {
        AdManager adManager = AdManager.getInstance();
        // The arguments are the start index, the grid count and the native ad count, in that
        // order.
        return new SlotPicker(adManager.getNativeGridStartIndex(), adManager.getNativeGridCount(), adManager.getNativeAdCount());
    }

    /**
     * A click on an interstitial (type 2), counted for its network as banner and reward clicks
     * are.
     */
    public void handleAdEvent(AdEventMessage message) {
        recordClick(message.source);
    }

    /**
     * The shown interstitial was let go: the next one is loaded.
     */
    public void handleAdReleased() {
        loadNewInterstitials();
    }

    /**
     * A download's progress, shown in the loading dialog while it is up.
     */
    public void handleDownloadEvent(DownloadStateEvent event) {
        // Progress only updates a dialog already on screen, and negative values are ignored. Each
        // update also makes the dialog non-cancelable.
        if (progressDialog != null && progressDialog.isShowing() && event.progress >= 0) {
            progressDialog.showMessage(getString(R.string.msg_loading) + " " + event.progress + "%", false, null);
        }
    }

    /**
     * "" on a device; on an emulator "_Sim" and its product name.
     */
    public String getSimulatorInfo() {
        // Any one of the three hints is enough to mark an emulator.
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.PRODUCT.contains("sdk");
        // The product name follows with no separator, so PRODUCT "sdk_x86" gives "_Simsdk_x86".
        return emulator ? "_Sim" + Build.PRODUCT : "";
    }
}
