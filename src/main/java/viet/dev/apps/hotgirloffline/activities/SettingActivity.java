/*
 * Builds the settings screen on top of CoreActivity. Debug switches, shown only on test devices,
 * store boolean preferences and restart the app from SplashActivity. Rate, share and policy
 * buttons start other activities and log analytics events. The recommended-apps button becomes
 * visible only after RecommendedAppConfig finishes loading its list and calls updateRcmVisibility,
 * and only when remote config flags allow it.
 */
package viet.dev.apps.hotgirloffline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.AnalyticsEvent;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.AppInfo;
import viet.dev.apps.hotgirloffline.AnalyticsLogger;
import viet.dev.apps.hotgirloffline.MediaUtils;
import viet.dev.apps.hotgirloffline.CoreActivity;
import viet.dev.apps.hotgirloffline.ActivitySettingBinding;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class SettingActivity extends CoreActivity {
    public ActivitySettingBinding binding;

    private void onTestConfigChanged(CompoundButton buttonView, boolean isChecked) {
        putPrefBoolean("is_test_config", isChecked);
        // Clears the task and starts SplashActivity, so every change to a switch is followed by a
        // fresh start from the splash screen.
        restartWith(SplashActivity.class);
    }

    private void onLocalConfigChanged(CompoundButton buttonView, boolean isChecked) {
        putPrefBoolean("is_use_local_config", isChecked);
        restartWith(SplashActivity.class);
    }

    private void onEditLocalConfigClick(View view) {
        restartWith(EditLocalConfigActivity.class);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRateClick(View view) {
        rateApp();
    }

    private void onShareClick(View view) {
        shareApp();
    }

    private void onPolicyClick(View view) {
        openPrivacyPolicy();
    }

    private void onRcmAppClick(View view) {
        try {
            startActivity(new Intent(this, RcmAppActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    public final void setupViews() {
        binding.layoutDebug.setVisibility(SecretUtils.getInstance().isTestDevice(this) ? View.VISIBLE : View.GONE);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire onTestConfigChanged and trigger a restart. The same order is used for the
        // local-config switch.
        binding.swTestConfig.setChecked(getPrefBoolean("is_test_config"));
        binding.swTestConfig.setOnCheckedChangeListener(this::onTestConfigChanged);
        binding.swUseLocalConfig.setChecked(getPrefBoolean("is_use_local_config"));
        binding.swUseLocalConfig.setOnCheckedChangeListener(this::onLocalConfigChanged);
        setClickListener(binding.btnEditLocalConfig, this::onEditLocalConfigClick);
        setClickListener(binding.btnBack, this::onCloseClick);
        binding.tvVersion.setText("3.3");
        loadRecommendedApps();
        bindClickListeners();
    }

    public final void loadRecommendedApps() {
        try {
            // The callback can run after the user has left this screen, which is why
            // updateRcmVisibility checks isActivityClosed first.
            RecommendedAppConfig.getInstance().loadAppList(this::updateRcmVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateRcmVisibility(ArrayList<AppInfo> appInfoList) {
        try {
            // Stops here if the activity is already closed, so its views are not touched.
            if (isActivityClosed()) return;
            // The button is shown only when all three checks come out false: the temporary-disable
            // flag, the config's own disabled state, and the hide flag.
            if (!getConfigBoolean(ConfigKey.ERC_TMP_DIS_BOOL) && !RecommendedAppConfig.getInstance().isDisabled()
                    && !getConfigBoolean(ConfigKey.ERC_HIDE_RCM_APP_BOOL, true)) {
                // The click listener is attached only in the branch where the button becomes
                // visible.
                setClickListener(binding.btnRcmApp, this::onRcmAppClick);
                binding.btnRcmApp.setVisibility(View.VISIBLE);
            } else {
                binding.btnRcmApp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void restartWith(Class activity) {
        Intent newIntent = new Intent(this, activity);
        // NEW_TASK combined with CLEAR_TASK removes the activities already in the task, so the
        // target becomes the root. finish() then ends this activity as well.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newIntent);
        finish();
    }

    public final void rateApp() {
        try {
            // The event is logged before the store is opened, so it is recorded even if
            // openPlayStore throws.
            AnalyticsLogger.logEventWithFlags("RateAppSetting", true, false, new AnalyticsEvent("OtherActions", getScreenName()));
            MediaUtils.openPlayStore(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClickListeners() {
        setClickListener(binding.btnRate, this::onRateClick);
        setClickListener(binding.btnShare, this::onShareClick);
        setClickListener(binding.btnPolicy, this::onPolicyClick);
    }

    public final void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The app name and the store URL are passed as format arguments to the msg_sharing
            // string.
            String sharingMessage = this.getString(R.string.msg_sharing, this.getString(R.string.app_name), playStoreUrl);
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
            startActivity(shareIntent);
            // This is reached only if startActivity succeeds. When no app handles the intent, the
            // exception is caught and no event is logged. openPrivacyPolicy follows the same
            // order.
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "ShareOther"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPrivacyPolicy() {
        try {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "ShowPolicy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
