/*
 * Runs app startup behind a loading animation. After setting up the ad managers and device flags,
 * it waits briefly, then loads settings from Firebase Remote Config or from a JSON file downloaded
 * into app storage. Whichever source reports the higher config version is applied and turned into
 * preference writes. The flow stops early for a verification match, an update dialog or a
 * blacklisted device. Otherwise it checks downloaded albums, records daily-update stats,
 * optionally polls the NetworkChecker, then opens MainActivity. Whenever the network is missing, a
 * retry dialog re-enters the flow through loadConfig.
 */
package viet.dev.apps.hotgirloffline.activities;

import static viet.dev.apps.hotgirloffline.ConfigKey.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.PhotoRcmLoader;
import viet.dev.apps.hotgirloffline.BannerAdManager;
import viet.dev.apps.hotgirloffline.ConfigReader;
import viet.dev.apps.hotgirloffline.RemoteConfigSource;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.RecommendationBuilder;
import viet.dev.apps.hotgirloffline.AdFreeChecker;
import viet.dev.apps.hotgirloffline.NativeAdManager;
import viet.dev.apps.hotgirloffline.BoolConfigItem;
import viet.dev.apps.hotgirloffline.BaseActivity;
import viet.dev.apps.hotgirloffline.AnalyticsEvent;
import viet.dev.apps.hotgirloffline.DoublePrefItem;
import viet.dev.apps.hotgirloffline.AdConfig;
import viet.dev.apps.hotgirloffline.DeviceFlags;
import viet.dev.apps.hotgirloffline.NetworkChecker;
import viet.dev.apps.hotgirloffline.IntConfigItem;
import viet.dev.apps.hotgirloffline.Album;
import viet.dev.apps.hotgirloffline.LongPrefChange;
import viet.dev.apps.hotgirloffline.AnalyticsLogger;
import viet.dev.apps.hotgirloffline.MediaUtils;
import viet.dev.apps.hotgirloffline.StringConfigItem;
import viet.dev.apps.hotgirloffline.PrefItem;
import viet.dev.apps.hotgirloffline.RewardAdManager;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;
import viet.dev.apps.hotgirloffline.TaskCallback;
import viet.dev.apps.hotgirloffline.RcmUrlStore;
import viet.dev.apps.hotgirloffline.LayoutDialog;
import viet.dev.apps.hotgirloffline.JsonConfigSource;
import viet.dev.apps.hotgirloffline.UpdateDialog;
import viet.dev.apps.hotgirloffline.AdManager;
import viet.dev.apps.hotgirloffline.InterstitialAdManager;
import viet.dev.apps.hotgirloffline.ResultCallback;
import viet.dev.apps.hotgirloffline.views.LoadingBall;

public class SplashActivity extends BaseActivity {


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Every delayed step uses it: the first config fetch, readiness polls and
     * the delayed network dialog. onDestroy clears it so none of these run after the activity is
     * gone.
     */
    public Handler handler = new Handler();

    @Override
    public boolean isSplashSkippable() {
        return false;
    }

    /**
     * The splash shows no banner.
     */
    @Override
    public boolean canShowAds() {
        return false;
    }

    @Override
    public String getPlacementName() {
        return getScreenName();
    }

    /**
     * Reports whether the activity was launched with the restart action string. Any failure
     * reading the intent counts as a normal launch.
     */
    public final boolean isRestartAction() {
        try {
            return getIntent() != null && "viet.dev.apps.hotgirloffline.ACTION_RESTART_APP".equals(getIntent().getAction());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Initialisation failures are only logged, so the config fetch is still scheduled even if an
     * ad manager throws.
     */
    public final void initAndScheduleSplash() {
        try {
            AdFreeChecker.init();
            BannerAdManager.init();
            NativeAdManager.init();
            InterstitialAdManager.init();
            RewardAdManager.init();
            AdManager.getInstance().resetState();
            DeviceFlags.getInstance().init(MyApplication.getAppContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // A restart launch waits 1000 ms before fetching config; a normal launch waits 500 ms.
            handler.postDelayed(this::fetchConfigOnStart, isRestartAction() ? 1000L : 500L);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * On a test device, is_test_config downloads config from the key-built URL and
     * is_use_local_config reads only the existing local file, since a null URL skips the download.
     * Both return before configureRemoteConfig runs. Any exception skips config entirely and goes
     * straight to the download check.
     */
    public final void fetchConfigOnStart() {
        try {
            if (SecretUtils.getInstance().isTestDevice(getThis())) {
                if (getPrefBoolean("is_test_config")) {
                    loadLocalConfig(SecretUtils.getInstance().buildKey(getThis(), true), true, true);
                    return;
                }
                if (getPrefBoolean("is_use_local_config")) {
                    loadLocalConfig(null, true, true);
                    return;
                }
            }
            configureRemoteConfig();
            if (!MyApplication.isNetworkAvailable()) {
                showNetworkDialog();
                return;
            }
            fetchRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
            startDownloadCheck();
        }
    }

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Picks the minimum fetch interval: 0 s, so every launch fetches, when ERC_TMP_DIS_BOOL is
     * true, otherwise 3600 s. The stored value wins if present. If not, the remote flag is
     * honoured only when the remote ERC_TMP_VER_INT is at most 14. For example, a remote version
     * of 20 leaves the flag false and keeps the hourly interval.
     */
    public final void configureRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        boolean isCheckEveryTime = false;
        try {
            if (hasConfig(ERC_TMP_DIS_BOOL)) {
                isCheckEveryTime = getConfigBoolean(ERC_TMP_DIS_BOOL);
            } else if (14 >= remoteConfig.getLong(ERC_TMP_VER_INT.key)) {
                isCheckEveryTime = remoteConfig.getBoolean(ERC_TMP_DIS_BOOL.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(isCheckEveryTime ? 0L : 3600L).build());
    }

    /**
     * The completion listener is bound to this activity. If starting the fetch throws, whatever
     * values remoteConfig already holds are applied at once.
     */
    public final void fetchRemoteConfig() {
        try {
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onConfigFetched);
        } catch (Exception e) {
            e.printStackTrace();
            beginConfigLoad(true);
        }
    }

    /**
     * Runs on both success and failure of the fetch; a failed fetch still applies the activated or
     * default values. The configRequested check keeps a late callback from loading config a second
     * time.
     */
    private void onConfigFetched(Task task) {
        try {

            if (isActivityClosed()) {
                return;
            }

            if (task.isSuccessful()) {
                AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "FetchRemoteConfigService"));
            }
            if (!configRequested) {
                beginConfigLoad(true);
                AnalyticsLogger.logEventWithSuffix("GetConfigFromFb", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!configRequested) {
                beginConfigLoad(true);
            }
        }
    }

    /**
     * Set by beginConfigLoad and cleared by loadConfig, so a retry from the network dialog can
     * apply config again.
     */
    public boolean configRequested = false;

    /**
     * Sets configRequested before doing any work, so a fetch callback arriving during the load is
     * ignored. A false result or an exception continues with startDownloadCheck.
     */
    public final void beginConfigLoad(boolean canReloadConfig) {
        try {
            configRequested = true;
            if (applyRemoteConfig(new RemoteConfigSource(remoteConfig), true, canReloadConfig)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startDownloadCheck();
    }

    /**
     * Applies whichever config is newer: the remote one or the downloaded local one.
     */
    public final boolean applyRemoteConfig(ConfigReader config, boolean isFb, boolean canReLoadConfig) {
        try {
            if (isFb) {
                // Records the remote version as fb_config_ver, so a later pass over the local file
                // can compare against it.
                long ver = config.getLong(ERC_CONFIG_VERSION_DOUBLE);
                putPrefLong("fb_config_ver", ver);
                long dbVer = getPrefLong("db_config_ver", 0L);

                // Neither source has ever reported a version. On the first pass the local file is
                // downloaded, and its load re-enters this method with isFb false. On a reload pass
                // the network dialog is shown instead. A true return tells the caller the flow is
                // already handled.
                if (ver == 0 && dbVer == 0) {
                    if (canReLoadConfig) {
                        loadLocalConfig(SecretUtils.getInstance().buildKey(getThis(), false), false, true);
                        return true;
                    }
                    showNetworkDialog();
                    return true;
                }

                // Ties go to the remote values. For example, ver 5 and dbVer 5 apply the remote
                // config with the label "Fb" and the value "5-5"; each label lists the winning
                // version first.
                if (ver >= dbVer) {
                    return applyConfigValues(config, "Fb",
                            ver + "-" + dbVer);
                }
                // The local config is newer but its file may be missing or unreadable; in that
                // case the remote values are applied under the label "FbDbNull".
                ConfigReader localConfig = readLocalConfig();
                if (localConfig != null) {
                    return applyConfigValues(localConfig, "DbDLFb",
                            dbVer + "-" + ver);
                }
                return applyConfigValues(config, "FbDbNull",
                        ver + "-" + dbVer);
            }

            // Local path: stores the file's version as db_config_ver and compares it with the last
            // remote version seen.
            long dbVer = config.getLong(ERC_CONFIG_VERSION_DOUBLE);
            putPrefLong("db_config_ver", dbVer);
            long ver = getPrefLong("fb_config_ver", 0L);

            if (ver == 0 && dbVer == 0) {
                showNetworkDialog();
                return true;
            }

            // Only a strictly newer file wins. For example, dbVer 7 and ver 6 apply the file with
            // the value "7-6", while equal versions fall through to the remote values.
            if (dbVer > ver) {
                return applyConfigValues(config, "DbDLDb",
                        dbVer + "-" + ver);
            }
            // remoteConfig can still be null here when a test-device branch loaded the local file
            // before configureRemoteConfig ever ran.
            if (remoteConfig == null) {
                configureRemoteConfig();
            }
            return applyConfigValues(new RemoteConfigSource(remoteConfig), "FbDLDb",
                    ver + "-" + dbVer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // False is returned only after an exception; the caller then continues with
        // startDownloadCheck.
        return false;
    }

    public final File getLocalConfigFile() {
        return new File(getFilesDir(), "myDataConfig.json");
    }

    /**
     * Returns null when the file is absent or fails to parse, which applyRemoteConfig treats as no
     * local config.
     */
    public final ConfigReader readLocalConfig() {
        try {
            File localConfigFile = getLocalConfigFile();
            if (localConfigFile.exists()) {
                return new JsonConfigSource(MediaUtils.readJsonFile(localConfigFile));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The background step decides whether to download, then returns the parsed file or null. The
     * main-thread step picks the next step. When no file is available, isFromFbToDb chooses
     * between refetching remote config and applying the current remote values.
     * beginConfigLoad(false) is used for the second case so a 0/0 version pair shows the network
     * dialog instead of downloading again.
     */
    public final void loadLocalConfig(String serverUrl, boolean isFromFbToDb, boolean canReLoadConfig) {
        try {

            getTaskRunner().execute(serverUrl, new TaskCallback<String, JSONObject>() {
                @Override
                public JSONObject doInBackground(String serverUrl) {
                    try {
                        File localConfigFile = getLocalConfigFile();
                        // A download is forced when reload is requested or no file exists yet.
                        boolean isDownloadConfig = canReLoadConfig || !localConfigFile.exists();


                        // The same ERC_TMP_DIS_BOOL flag that disables fetch caching also forces a
                        // fresh download.
                        if (!isDownloadConfig && getConfigBoolean(ERC_TMP_DIS_BOOL)) {
                            isDownloadConfig = true;
                        }

                        if (!isDownloadConfig) {
                            // The interval is in hours, and non-positive values become 1 hour. For
                            // example, 0.5 gives 1,800,000 ms, and the file is downloaded again if
                            // at least that long has passed. Math.abs also triggers a download
                            // when the clock has moved backwards past the interval. With no stored
                            // timestamp it always downloads.
                            float intervalTime = getConfigFloat(ERC_TIME_DL_CONFIG_DOUBLE);
                            if (intervalTime <= 0) {
                                intervalTime = 1;
                            }
                            float updateTime = intervalTime * 60 * 60 * 1000;
                            long lastTimeUpdate = getPrefLong("last_time_dl_db_config");
                            if (lastTimeUpdate > 0) {
                                if (Math.abs(System.currentTimeMillis() - lastTimeUpdate) >= updateTime) {
                                    isDownloadConfig = true;
                                }
                            } else {
                                isDownloadConfig = true;
                            }
                        }


                        // An empty or null URL, or no network, skips the download. The timestamp
                        // is written only on success, so a failed download is retried on the next
                        // check. An existing older file is still read below.
                        if (isDownloadConfig && !TextUtils.isEmpty(serverUrl) && MyApplication.isNetworkAvailable()) {
                            if (MediaUtils.downloadFile(serverUrl, getFilesDir(), "myDataConfig.json", "dlDataConfig")) {
                                putPrefLong("last_time_dl_db_config", System.currentTimeMillis());
                            }
                        }
                        if (localConfigFile.exists()) {
                            return MediaUtils.readJsonFile(localConfigFile);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(JSONObject config) {
                    try {

                        // The activity may have closed while the background work ran.
                        if (isActivityClosed()) {
                            return;
                        }
                        if (config == null) {
                            if (remoteConfig == null) {
                                configureRemoteConfig();
                            }

                            if (!MyApplication.isNetworkAvailable()) {
                                showNetworkDialog();
                                return;
                            }

                            if (isFromFbToDb) {
                                fetchRemoteConfig();
                            } else {
                                beginConfigLoad(false);
                            }
                            return;
                        }
                        AnalyticsLogger.logEventWithSuffix("GetConfigFromDb", true);
                        // Applied as the local source, with reload disabled so this path cannot
                        // start another download.
                        if (applyRemoteConfig(new JsonConfigSource(config), false, false)) {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when applyRemoteConfig returns false or anything throws.
                    startDownloadCheck();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the locale's country code followed by a dollar sign inside the list. For example,
     * country VN matches "US$VN$". An empty list never matches.
     */
    public final boolean isCountryListed(String info) {
        try {
            String c = getResources().getConfiguration().locale.getCountry();

            return !TextUtils.isEmpty(info) && info.contains(c + "$");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the flow stops here: a verification match, an update dialog or a blacklist
     * hit. The caller then skips startDownloadCheck. All other settings are collected into one
     * list and saved together before the blacklist check.
     */
    public final boolean applyConfigValues(ConfigReader config, String unicornText,
                                      String unicornVal) {
        try {
            // The event name carries the source label and its value carries the version pair, for
            // example "ConfigFb" with "5-5".
            AnalyticsLogger.logEventWithFlags("Config" + unicornText, false, true,
                    new AnalyticsEvent("OtherActions", unicornVal));
            // Verification JSON with an empty id applies to every device; otherwise it applies
            // only to the device whose Android id equals it. A non-empty key is required, and pos
            // defaults to -1. A true result from SecretUtils ends the method before any settings
            // are saved. Parse errors are logged and ignored.
            String verifyInfo = config.getString(ERC_VERIFY);
            if (!TextUtils.isEmpty(verifyInfo)) {
                try {
                    JSONObject verify = new JSONObject(verifyInfo);

                    String id = verify.optString("id");
                    if (TextUtils.isEmpty(id) || MyApplication.getAndroidId().equals(id)) {
                        String key = verify.optString("key");
                        if (!TextUtils.isEmpty(key)) {
                            int pos = verify.optInt("pos", -1);
                            String hCode = verify.optString("first");

                            if (SecretUtils.getInstance().isEmptyDecryption(getThis(), key, pos, hCode)) {
                                return true;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // A non-empty package name opens the update dialog and stops here, so none of the
            // settings below are saved.
            String newPackage = config.getString(ERC_NEW_PACKAGE);
            if (!TextUtils.isEmpty(newPackage)) {
                showUpdateDialog(newPackage);
                return true;
            }

            List<PrefItem> configItems = new ArrayList<>();
            // The stored login count plus one. It is passed to buildAdConfig and used in the
            // random-recommendation test below.
            int countLogin = getPrefInt("pref_count_login") + 1;
            // A stored 0 means no value was recorded and is replaced with 14.
            int versionCodeFirstInstall = getPrefInt("version_code_first_install", 0);
            if (versionCodeFirstInstall == 0) {
                versionCodeFirstInstall = 14;
            }
            AdConfig adConfig = AdManager.getInstance().buildAdConfig(config, configItems, countLogin,
                    versionCodeFirstInstall);

            // The result decides whether continueStartup later polls the checker before opening
            // MainActivity.
            waitForAdSdks = getNetworkChecker().prepare(adConfig.readyMode, adConfig.readyTimeout,
                    adConfig.readyCount, adConfig.readyEnabled);
            // Hidden mode is forced off whenever the ad config disables it.
            boolean isHidden = config.getBoolean(ERC_IS_HIDDEN_BOOL);
            if (adConfig.hiddenDisabled) {
                isHidden = false;
            }

            // configItems becomes the list RecommendationBuilder returns from adConfig.prefItems,
            // and later items are appended to that list.
            configItems = RecommendationBuilder.getInstance().apply(config, adConfig.prefItems);

            ConfigKey idTestDeviceKey = ERC_ID_TEST_DEVICE;
            String idTestDevice = config.getString(idTestDeviceKey);
            // The test device id is saved only when updateTestDeviceId reports true.
            if (SecretUtils.getInstance().updateTestDeviceId(idTestDevice)) {
                configItems.add(new StringConfigItem(idTestDeviceKey, idTestDevice));
            }

            String countryList = config.getString(ERC_COUNTRY_SHOW_HIDDEN);

            ConfigKey adMgrJsKey = ERC_AD_CLICK_MANAGER_JS;
            String adMgrJs = config.getString(adMgrJsKey);
            // The click-manager script is stored only when it parses as JSON.
            if (isValidJson(adMgrJs)) {
                configItems.add(new StringConfigItem(adMgrJsKey, adMgrJs));
            }


            // -1 turns hidden mode off; otherwise the highest hidden type whose day count has passed.
            int maxType = 1;
            // Example with type info [{"num_day":3,"type":2},{"num_day":10,"type":4}]. With
            // countUpdateDaily 5, the first entry passes and the second fails, so maxType is 2.
            // With 11, both pass, isOK stays true and maxType becomes -1. An empty string falls
            // back to the single day count, giving -1 once exceeded and 1 before. An empty array
            // "[]" leaves maxType at 1, and malformed JSON takes the single-count fallback.
            if (!adConfig.hiddenDisabled && isHidden) {
                if (!isCountryListed(countryList)) {
                    int timeBlockUpdate = 1;

                    int countUpdateDaily = getPrefInt("pref_count_update_dl_daily");

                    String jsTypeHidden = config.getString(ERC_TYPE_HIDDEN_INFO_JS_ARR);
                    try {

                        if (TextUtils.isEmpty(jsTypeHidden)) {
                            int numDayShow = config.getInt(ERC_NUM_DAY_SHOW_HIDDEN_INT);
                            if (countUpdateDaily > numDayShow) {
                                timeBlockUpdate = 0;
                            }
                        } else {
                            boolean isOK = true;
                            JSONArray listHiddenTypeInfo = new JSONArray(jsTypeHidden);
                            if (listHiddenTypeInfo.length() > 0) {
                                for (int i = 0; i < listHiddenTypeInfo.length(); i++) {
                                    JSONObject hiddenTypeInfo = listHiddenTypeInfo.getJSONObject(i);
                                    if (countUpdateDaily > hiddenTypeInfo.getInt("num_day")) {
                                        maxType = Math.max(maxType,
                                                hiddenTypeInfo.getInt("type"));
                                    } else {
                                        isOK = false;
                                    }
                                }
                                if (isOK) {
                                    timeBlockUpdate = 0;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        int numDayShow = config.getInt(ERC_NUM_DAY_SHOW_HIDDEN_INT);
                        if (countUpdateDaily > numDayShow) {
                            timeBlockUpdate = 0;
                        }
                    }

                    if (timeBlockUpdate == 0) {
                        maxType = -1;
                    }
                } else {
                    // A listed country turns hidden mode off.
                    maxType = -1;
                }
            } else {
                maxType = -1;

            }
            // Kept both in preferences and in MyApplication for the running process.
            configItems.add(new IntConfigItem("max_type_hidden", maxType));

            MyApplication.setMaxTypeHidden(maxType);


            // The daily-update interval in hours, read back by isDailyUpdateDue.
            configItems.add(new DoublePrefItem(ERC_INTERVAL_TIME_DL_DAILY_INT,
                    config.getDouble(ERC_INTERVAL_TIME_DL_DAILY_INT)));

            boolean isShowAskReview = false;
            // The review-prompt flag is only ever written as true here; a disabled or
            // already-rated state saves nothing.
            if (!adConfig.reviewDisabled && !getPrefBoolean("pref_has_rated")) {
                isShowAskReview = true;
            }
            if (isShowAskReview) {
                configItems.add(new BoolConfigItem("pref_is_show_request_review", true));
            }

            // The recommendation URL is saved and cached only when it is non-empty and differs
            // from the current one.
            String currentUrlRcm = RcmUrlStore.getInstance().getUrl();
            String urlRcm = config.getString(ERC_URL_PHOTO_RCM_INFO_JS_ARR);
            if (!TextUtils.isEmpty(urlRcm) && !urlRcm.equals(currentUrlRcm)) {
                configItems.add(new StringConfigItem(ERC_URL_PHOTO_RCM_INFO_JS_ARR, urlRcm));
                RcmUrlStore.getInstance().setUrl(urlRcm);
            }

            // A missing stored value counts as empty, so the new data is saved whenever it differs
            // from what is stored.
            String storedRcmData = getConfigString(ERC_ENC_DATA_RCM_JS_ARR);
            if (storedRcmData == null) {
                storedRcmData = "";
            }
            String rcmData = config.getString(ERC_ENC_DATA_RCM_JS_ARR);
            if (!storedRcmData.equals(rcmData)) {
                configItems.add(new StringConfigItem(ERC_ENC_DATA_RCM_JS_ARR, rcmData));
            }

            configItems.add(new IntConfigItem(ERC_MAX_DL_RCM_AT_ONCE_INT,
                    config.getInt(ERC_MAX_DL_RCM_AT_ONCE_INT)));

            ConfigKey minSdkJsArrKey = ERC_MIN_SDK_JS_ARR;
            String minSdkJsArr = config.getString(minSdkJsArrKey);
            if (!TextUtils.isEmpty(minSdkJsArr)) {
                configItems.add(new StringConfigItem(minSdkJsArrKey, minSdkJsArr));
            }

            ConfigKey disInAppReviewKey = ERC_DIS_IN_APP_REVIEW_BOOL;
            configItems.add(new BoolConfigItem(disInAppReviewKey, config.getBoolean(disInAppReviewKey)));

            ConfigKey timeDelayInAppReviewKey = ERC_TIME_DELAY_IN_APP_REVIEW_INT;
            int timeDelayInAppReview = config.getInt(timeDelayInAppReviewKey);
            // Only positive delays are saved, so 0 leaves any previously stored delay unchanged.
            if (timeDelayInAppReview > 0) {
                configItems.add(new IntConfigItem(timeDelayInAppReviewKey, timeDelayInAppReview));
            }

            ConfigKey isRandomRcmBoolKey = ERC_IS_RANDOM_RCM_BOOL;
            boolean isRandomRcm = config.getBoolean(isRandomRcmBoolKey);
            // Random recommendations turn on by flag, or by the auto flag once countLogin exceeds
            // max(threshold, 1). For example, threshold 0 needs countLogin 2, and threshold 5
            // needs 6.
            if (!isRandomRcm) {
                isRandomRcm = config.getBoolean(ERC_AUTO_ENABLE_RANDOM_RCM_BOOL) &&
                        (countLogin >
                                Math.max(config.getInt(ERC_TIME_ENABLE_RANDOM_RCM_INT),
                                        1));
            }
            configItems.add(new BoolConfigItem(isRandomRcmBoolKey, isRandomRcm));

            configItems.add(new DoublePrefItem(ERC_MAX_TIME_SAVE_STATE_DOUBLE,
                    config.getDouble(ERC_MAX_TIME_SAVE_STATE_DOUBLE)));

            configItems.add(new DoublePrefItem(ERC_TIME_DL_CONFIG_DOUBLE,
                    config.getDouble(ERC_TIME_DL_CONFIG_DOUBLE)));
            savePrefs(configItems);

            // Runs after savePrefs, so the settings are stored even if the device is then
            // blacklisted.
            if (checkBlacklist(config)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks the numbered blacklist entries, resuming from the last checked list and position.
     */
    public final boolean checkBlacklist(ConfigReader config) {
        try {
            // Resumes from the stored list index, minimum 1. Lists are read under ERC_BLACKLIST
            // with suffixes "1", "2" and so on, until an empty one ends the walk with false.
            int index = getPrefInt("index_list_black_list");
            if (index < 1) {
                index = 1;
            }
            while (true) {
                String black_list_info = config.getStringWithSuffix(ERC_BLACKLIST, index + "");
                if (TextUtils.isEmpty(black_list_info)) {
                    return false;
                }
                try {
                    putPrefInt("index_list_black_list", index);

                    // Entries are dollar-separated; the dollar sign is escaped because split takes
                    // a regex.
                    String[] arr = black_list_info.split("\\$");
                    // Only ids appended since the last clean pass are scanned. For example, if
                    // list 1 had 3 ids when checked and now has 5, only positions 3 and 4 are
                    // compared.
                    int posLastChecked = getPrefInt("posLastChecked" + index, 0);
                    if (posLastChecked < arr.length) {
                        boolean isBlackList = false;
                        for (int pos = posLastChecked; pos < arr.length; pos++) {
                            if (arr[pos].equals(MyApplication.getAndroidId())) {
                                isBlackList = true;
                                break;
                            }
                        }

                        // On a match, the recheck flag decides only the stored isBlackList value
                        // and whether AdManager is marked. In both cases the hit is logged and the
                        // splash finishes without opening MainActivity.
                        if (isBlackList) {
                            if (!config.getBoolean(ERC_RECHECK_BLACKLIST_BOOL)) {
                                isBlackList = true;
                            } else {
                                isBlackList = false;
                            }

                            savePref(new BoolConfigItem("isBlackList",
                                    isBlackList));

                            AnalyticsLogger.logBlackListEvent("BL_" + MyApplication.getAndroidId() + "_" + MyApplication.getDeviceName());
                            if (isBlackList) {
                                AdManager.getInstance().markBlackListed();
                            }

                            finish();
                            return true;
                        }

                        // A clean pass records the list length, so these ids are not scanned
                        // again.
                        putPrefInt("posLastChecked" + index, arr.length);
                    }
                } catch (Exception e) {
                    // An error inside one list ends the walk, and the method returns false.
                    e.printStackTrace();
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The interval is in hours, and non-positive values mean 3 hours. For example, 1.5 gives
     * 5,400,000 ms. With no stored timestamp, lastTime is 0, so the update is always due.
     */
    public final boolean isDailyUpdateDue() {
        long lastTime = getPrefLong("pref_last_time_update_dl_daily");
        double time = getConfigFloat(ERC_INTERVAL_TIME_DL_DAILY_INT);
        float totalTime;
        if (time <= 0) {
            totalTime = 3 * 60 * 60 * 1000;
        } else {
            totalTime = (float) time * 60 * 60 * 1000;
        }
        return System.currentTimeMillis() - lastTime > totalTime;
    }

    /**
     * With no albums, or no network, startup continues at once. Otherwise the downloaded data is
     * checked first, and a null callback result counts as not removed. Any error still continues
     * startup.
     */
    public void startDownloadCheck() {
        try {
            ArrayList<Album> photos = getDownloadManager().getAllAlbums(this);
            if (photos == null || photos.isEmpty()) {
                continueStartup(true);
            } else {
                if (!MyApplication.isNetworkAvailable()) {
                    continueStartup(true);
                    return;
                }
                getDownloadManager().checkDownloadedData(this, 0, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean isRemove) {
                        continueStartup(isRemove == null || !isRemove);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            continueStartup(true);
        }
    }

    /**
     * Until dataUnicornId2Ver_isLoadedVer_0 is set, only the network dialog is shown. After that:
     * daily stats are saved, the network is checked, and the checker is polled only when the
     * config asked to wait.
     */
    public final void continueStartup(boolean confirmDb) {
        try {
            if (!getPrefBoolean("dataUnicornId2Ver_isLoadedVer_0")) {
                showNetworkDialog();
            } else {
                saveDailyUpdateStats();

                if (!MyApplication.isNetworkAvailable()) {
                    showNetworkDialog();
                    return;
                }
                if (waitForAdSdks && !getNetworkChecker().isReady()) {
                    scheduleRetry();
                } else {
                    launchMain();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The timestamp and the counter are advanced together at most once per interval. The counter
     * is what applyConfigValues compares against num_day on later launches.
     */
    public final void saveDailyUpdateStats() {
        try {
            if (isDailyUpdateDue()) {
                List<PrefItem> dlUpdateDailyLogs = new ArrayList<>();
                dlUpdateDailyLogs.add(new LongPrefChange("pref_last_time_update_dl_daily",
                        System.currentTimeMillis()));
                dlUpdateDailyLogs.add(new IntConfigItem("pref_count_update_dl_daily",
                        getPrefInt("pref_count_update_dl_daily") + 1));
                savePrefs(dlUpdateDailyLogs);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Never reset, so it counts polls over the whole life of the activity.
     */
    public int retryCount;


    /**
     * Used only to delay the network dialog in loadConfig; polls use their own 200 ms delay.
     */
    public final int delayMillis = 500;
    /**
     * A single runnable instance, so onDestroy can remove exactly this callback.
     */
    public Runnable retryRunnable = () -> checkReadyAndRetry();

    /**
     * Each poll is posted 200 ms later. If posting throws, MainActivity opens immediately instead
     * of waiting.
     */
    public final void scheduleRetry() {
        try {
            retryCount += 1;
            handler.postDelayed(retryRunnable, 200L);
        } catch (Throwable e) {
            e.printStackTrace();
            launchMain();
        }
    }

    // Waits for the checker to become ready, giving up after ten retries.
    private void checkReadyAndRetry() {
        try {
            if (isActivityClosed()) {
                return;
            }
            // After ten scheduled polls, about two seconds, MainActivity opens whether or not the
            // checker is ready.
            if (getNetworkChecker().isReady() || retryCount >= 10) {
                launchMain();
            } else {
                scheduleRetry();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing removes the splash from the back stack.
     */
    public final void launchMain() {
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the retry runnable and every other pending post, such as the delayed config start
        // or network dialog. It also dismisses a visible dialog so its window does not outlive the
        // activity.
        super.onDestroy();
        try {
            if (handler != null) {
                handler.removeCallbacks(retryRunnable);
                handler.removeCallbacksAndMessages(null);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Dialog dialog;

    /**
     * The dialog is built once and reused. The settings listener is attached only at creation,
     * while the retry listener is reattached on every show.
     */
    public final void showNetworkDialog() {
        try {
            if (dialog == null) {
                dialog = new LayoutDialog(this, R.layout.dialog_request_network, false);
                dialog.findViewById(R.id.btnOpenSetting)
                        .setOnClickListener(v -> onOpenSettingsClicked(v));
            }
            dialog.findViewById(R.id.btnRetry).setOnClickListener(v -> onRetryClicked(v));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 12368 matches onActivityResult, which reloads config on return from Wi-Fi
     * settings.
     */
    private void onOpenSettingsClicked(View v) {
        try {
            dialog.dismiss();
            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 12368);
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "RequestNetworkOpenSetting"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrying goes through loadConfig, which resets configRequested first.
     */
    private void onRetryClicked(View v) {
        try {
            dialog.dismiss();
            loadConfig();
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "RequestNetworkRetry"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PhotoRcmLoader downloadManager;

    /**
     * Created lazily on first use and then shared by later calls.
     */
    public final PhotoRcmLoader getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new PhotoRcmLoader();
        }
        return downloadManager;
    }

    @Override
    public String getScreenName() {
        return "SplashActivity";
    }

    /**
     * handleRedirect may take over the launch. A device already marked blacklisted logs the event
     * and finishes before any ad or config setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isActivityClosed()) {
            return;
        }


        if (handleRedirect(0L, true)) {
            return;
        }


        setContentView(R.layout.activity_splash);
        ((LoadingBall) findViewById(R.id.loading)).animateBall(1);

        AdManager adManager = AdManager.getInstance();
        if (adManager.isBlackListed()) {
            AnalyticsLogger.logBlackListEvent("RO_" + MyApplication.getAndroidId() + "_" + MyApplication.getDeviceName());
            finish();
            return;
        }
        initAndScheduleSplash();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on return from Wi-Fi settings whatever the result code.
        if (requestCode == 12368) {
            loadConfig();

        }
    }

    /**
     * Repeats the test-device branches of fetchConfigOnStart. It differs in two ways: it clears
     * configRequested so the next fetch result is applied, and when offline it shows the dialog
     * after 500 ms without calling configureRemoteConfig.
     */
    public final void loadConfig() {
        configRequested = false;
        if (!MyApplication.isNetworkAvailable()) {
            handler.postDelayed(this::showNetworkDialog, delayMillis);
        } else {
            if (SecretUtils.getInstance().isTestDevice(getThis())) {
                if (getPrefBoolean("is_test_config")) {
                    loadLocalConfig(SecretUtils.getInstance().buildKey(getThis(), true), true, true);
                    return;
                }
                if (getPrefBoolean("is_use_local_config")) {
                    loadLocalConfig(null, true, true);
                    return;
                }
            }

            fetchRemoteConfig();
        }
    }

    public NetworkChecker networkChecker = null;

    /**
     * Created lazily. It is prepared in applyConfigValues and polled by continueStartup and
     * checkReadyAndRetry.
     */
    public final NetworkChecker getNetworkChecker() {
        if (networkChecker == null) {
            networkChecker = new NetworkChecker();
        }
        return networkChecker;
    }

    /**
     * Set from the ad config on each config apply; false until then, so startup does not poll.
     */
    public boolean waitForAdSdks = false;

    /**
     * Accepting opens the store page for the given package and finishes the splash. Cancel does
     * nothing, so the splash stays on screen with startup halted.
     */
    public final void showUpdateDialog(String packagePath) {
        try {
            UpdateDialog updateDialog = new UpdateDialog(this, true, new UpdateDialog.UpdateListener() {
                @Override
                public void onUpdate(boolean isForce) {
                    try {
                        MediaUtils.openPlayStore(getThis(), packagePath);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
