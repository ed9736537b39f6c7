/*
 * Holds the app's ad settings and the startup state of each ad SDK in one lazily created shared
 * instance. Most int settings are filled the first time their getter reads ConfigStore.
 * buildAdConfig can also set them directly when a fresh remote config is applied, and it returns
 * the computed values as list items plus an AdConfig. refreshAds leads into loadAllAds, which
 * walks the interstitial, reward, native and banner ad lists, starts each SDK those items ask for,
 * and then preloads ads. The *Initialized flags mark that a start was requested; the *InitComplete
 * flags are set from SDK callbacks, and isInitComplete compares the two.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class AdManager {
    // Int flags hold -1 until loaded, then 1 for true and 0 for false.
    public int bannerDisabled;
    /**
     * Stays -1 until isBlackListed reads the "isBlackList" config key or markBlackListed forces it
     * to 1.
     */
    public int blackListed;
    public int exitExpUsed;
    public boolean googleInitialized;
    public int intersDisabled;
    /**
     * Only resetState sets this to true. The next refreshAds then keeps the SDK request flags
     * instead of clearing them.
     */
    public boolean isFirstRun;
    /**
     * Consumed by the first isFirstCheckAllowed call and restored to true by resetState.
     */
    public boolean firstCheckPending;
    public int nativeAdCount;
    public int preloadNativeCount;
    /**
     * The three pending flags are only read by hasAnyPending and hasPendingRewardOrNative and
     * cleared by resetPendingFlags; this class never sets them.
     */
    public boolean pendingInters;
    public boolean pendingNative;
    public boolean pendingReward;
    public int rewardDisabled;
    public int tmpDisabled;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile AdManager instance;
    public int showAllBanner;
    public int fullAdShowCount;
    public int adManagerType;
    public int bannerShowCount;
    public int preloadAdManagerCount;
    /**
     * Set to true as soon as an AppLovin start is requested, before its callback fires;
     * appLovinInitComplete records the callback itself.
     */
    public boolean appLovinInitialized;
    public boolean audienceNetworkInitialized;
    public int nativeGridCount;
    public int nativeGridStartIndex;
    public int skipDelaySetWp;
    /**
     * 0 when the installer is the Play Store package, 1 for any other or unknown installer, and -1
     * until resolveInstallerName runs.
     */
    public int installerSource;
    public int interFirstTimeDetail;
    public boolean appLovinInitComplete;
    public boolean googleInitComplete;
    public boolean unityInitialized;
    public int nativeAdDisabled;

    /**
     * Each int setting starts at -1 so that its getter loads it from ConfigStore on first use.
     * Some getters also treat 0 as not loaded.
     */
    public AdManager() {
        this.nativeAdCount = -1;
        this.nativeGridCount = -1;
        this.nativeGridStartIndex = -1;
        this.preloadNativeCount = -1;
        this.fullAdShowCount = -1;
        this.bannerShowCount = -1;
        this.intersDisabled = -1;
        this.rewardDisabled = -1;
        this.nativeAdDisabled = -1;
        this.bannerDisabled = -1;
        this.showAllBanner = -1;
        this.adManagerType = -1;
        this.preloadAdManagerCount = -1;
        this.skipDelaySetWp = -1;
        this.exitExpUsed = -1;
        this.firstCheckPending = true;
        this.interFirstTimeDetail = -1;
        this.installerSource = -1;
        this.tmpDisabled = -1;
        this.googleInitialized = false;
        this.unityInitialized = false;
        this.appLovinInitialized = false;
        this.audienceNetworkInitialized = false;
        this.googleInitComplete = false;
        this.appLovinInitComplete = false;
        this.blackListed = -1;
    }

    /**
     * Runs from the AppLovin initialize callback; isInitComplete waits for this flag once AppLovin
     * has been requested.
     */
    private void onAppLovinInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
        this.appLovinInitComplete = true;
    }

    private void onGoogleAdsInitialized(final InitializationStatus initializationStatus) {
        this.googleInitComplete = true;
    }

    /**
     * After clearing, the next getInstance builds a fresh manager with every setting back at -1,
     * so all values are reloaded from ConfigStore.
     */
    public static synchronized void clearInstance() {
        if (AdManager.instance != null) {
            AdManager.instance = null;
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads from both creating one.
     */
    public static AdManager getInstance() {
        if (AdManager.instance == null) {
            synchronized (AdManager.class) {
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager();
                }
            }
        }
        return AdManager.instance;
    }

    /**
     * getNativeAdCount may substitute 20 for a non-positive stored value. So n = 0 against a
     * current value of 20 counts as changed.
     */
    public boolean isNativeAdCountChanged(final int n) {
        return n != this.getNativeAdCount();
    }

    /**
     * Lazy load: if reading ConfigStore throws, the field stays -1, this returns false, and the
     * next call tries again. The other cached boolean getters below follow the same pattern.
     */
    public boolean isBannerDisabled() {
        if (this.bannerDisabled == -1) {
            try {
                this.bannerDisabled = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_DIS_BANNER_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.bannerDisabled == 1;
    }

    public boolean isIntersDisabled() {
        if (this.intersDisabled == -1) {
            try {
                this.intersDisabled = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_DIS_ALL_INTERS_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.intersDisabled == 1;
    }

    /**
     * The ad-free check runs before the cache and is not stored, so an ad-free user always gets
     * true whatever the config says.
     */
    public boolean isNativeAdDisabled() {
        if (AdFreeChecker.getInstance().isAdFree(MyApplication.getAppContext())) {
            return true;
        }
        if (this.nativeAdDisabled == -1) {
            try {
                this.nativeAdDisabled = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_DIS_NATIVE_AD_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.nativeAdDisabled == 1;
    }

    public boolean isRewardDisabled() {
        if (this.rewardDisabled == -1) {
            try {
                this.rewardDisabled = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_DIS_REWARD_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.rewardDisabled == 1;
    }

    /**
     * Inverted: the config flag means "disable", so this returns true when the flag is false. If
     * the read fails, -1 != 1 also yields true.
     */
    public final boolean isInterFirstTimeAllowed() {
        if (this.interFirstTimeDetail == -1) {
            try {
                this.interFirstTimeDetail = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.interFirstTimeDetail != 1;
    }

    /**
     * n is the previous position and n2 the candidate; n == -1 means there is no previous
     * position. With a count of 20: n=3, n2=5 gives true; n=5, n2=3 gives false; n=19, n2=0 gives
     * true; n=0, n2=19 gives false.
     */
    public boolean isNextAdPosition(final int n, final int n2) {
        if (n == -1) {
            return true;
        }
        final int nativeAdCount = this.getNativeAdCount();
        // Positions wrap around: the last index is followed by the first one.
        return (n != 0 || n2 != nativeAdCount - 1) && ((n == nativeAdCount - 1 && n2 == 0) || n < n2);
    }

    public boolean hasPendingRewardOrNative() {
        return this.pendingReward || this.pendingNative;
    }

    public boolean hasAnyPending() {
        return this.pendingInters || this.pendingReward || this.pendingNative;
    }

    public boolean isShowAllBanner() {
        if (this.showAllBanner == -1) {
            try {
                // The explicit default false applies when the key is absent.
                this.showAllBanner = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL, false) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.showAllBanner == 1;
    }

    /**
     * Returns true at most once between resets. The first call clears the pending flag and defers
     * to isInterFirstTimeAllowed; later calls return false until resetState.
     */
    public boolean isFirstCheckAllowed() {
        if (this.firstCheckPending) {
            this.firstCheckPending = false;
            return this.isInterFirstTimeAllowed();
        }
        return false;
    }

    /**
     * Below Android 12 (API S) the delay is always skipped without consulting config. From S on,
     * the device is matched against the configured JSON list by checkDeviceSkipDelay.
     */
    public boolean isSkipDelayForSetWp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (this.skipDelaySetWp == -1) {
            try {
                final String string = ConfigStore.getInstance().getString(ConfigKey.ERC_LIST_SKIP_DELAY_SET_WP_JS_ARR);
                this.skipDelaySetWp = this.checkDeviceSkipDelay(string);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.skipDelaySetWp == 1;
    }

    public boolean isTmpDisabled() {
        if (this.tmpDisabled == -1) {
            try {
                this.tmpDisabled = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_TMP_DIS_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.tmpDisabled == 1;
    }

    /**
     * resolveInstallerName caches the source in installerSource as a side effect, so the package
     * manager is asked only once.
     */
    public boolean isInstalledOutsidePlay(final Context context) {
        if (this.installerSource == -1) {
            this.resolveInstallerName(context);
        }
        return this.installerSource == 1;
    }

    public boolean isExitExpUsed() {
        if (this.exitExpUsed == -1) {
            try {
                this.exitExpUsed = ConfigStore.getInstance().getBoolean(ConfigKey.ERC_USE_SYSTEM_EXIT_BOOL) ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.exitExpUsed == 1;
    }

    /**
     * With checkMissing true, this returns true if either Google or AppLovin has not been
     * requested yet. With false, it returns true if either one has been requested.
     */
    public boolean checkAdSdkInit(final boolean checkMissing) {
        return checkMissing ? !this.googleInitialized || !this.appLovinInitialized : this.googleInitialized || this.appLovinInitialized;
    }

    /**
     * Derives the effective ad settings, appends each to the list and also caches them on this
     * manager. The login count is compared against day thresholds, and the first-install version
     * code against the enable-all version code.
     */
    public AdConfig buildAdConfig(final ConfigReader configReader, final List<PrefItem> list, final int loginCount, final int firstInstallVersionCode) {
        list.add(new IntConfigItem(ConfigKey.ERC_REAL_VER_APP_INT, configReader.getInt(ConfigKey.ERC_REAL_VER_APP_INT)));
        // Enable-all holds only while firstInstallVersionCode is strictly below the configured one.
        final boolean enableAllFunc = firstInstallVersionCode < configReader.getInt(ConfigKey.ERC_VER_CODE_ENABLE_ALL_FUNC_INT);
        list.add(new BoolConfigItem("is_enable_all_function", enableAllFunc));
        list.add(new BoolConfigItem(ConfigKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL, configReader.getBoolean(ConfigKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL)));
        // Temporary disable holds only when the configured temp version is 14 or less and the
        // temp-disable flag is on. For example, version 14 with the flag on gives true, and
        // version 15 gives false. The non-short-circuit & always performs both reads.
        final boolean b = 14 >= configReader.getInt(ConfigKey.ERC_TMP_VER_INT) & configReader.getBoolean(ConfigKey.ERC_TMP_DIS_BOOL);
        list.add(new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, b));
        // Caching here lets isTmpDisabled answer without reading ConfigStore again.
        this.setTmpDisabled(b);
        final int c = configReader.getInt(ConfigKey.ERC_VER_APP_INT);
        list.add(new IntConfigItem(ConfigKey.ERC_VER_APP_INT, c));
        final int c2 = configReader.getInt(ConfigKey.ERC_REQUIRE_VER_APP_INT);
        list.add(new IntConfigItem(ConfigKey.ERC_REQUIRE_VER_APP_INT, c2));
        final int c3 = configReader.getInt(ConfigKey.ERC_NUM_SHOW_FULL_AD_INT);
        this.setFullAdShowCount(c3);
        list.add(new IntConfigItem(ConfigKey.ERC_NUM_SHOW_FULL_AD_INT, c3));
        final int c4 = configReader.getInt(ConfigKey.ERC_NUM_SHOW_AD_BH_INT);
        this.setBannerShowCount(c4);
        list.add(new IntConfigItem(ConfigKey.ERC_NUM_SHOW_AD_BH_INT, c4));
        final int c5 = configReader.getInt(ConfigKey.ERC_NUM_PRELOAD_NATIVE_INT);
        this.setPreloadNativeCount(c5);
        list.add(new IntConfigItem(ConfigKey.ERC_NUM_PRELOAD_NATIVE_INT, c5));
        final int c6 = configReader.getInt(ConfigKey.ERC_TYPE_GG_AD_MANAGER_INT);
        list.add(new IntConfigItem(ConfigKey.ERC_TYPE_GG_AD_MANAGER_INT, c6));
        this.setAdManagerType(c6);
        final int c7 = configReader.getInt(ConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT);
        list.add(new IntConfigItem(ConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT, c7));
        this.setPreloadAdManagerCount(c7);
        final String e = configReader.getString(ConfigKey.ERC_LIST_SKIP_DELAY_SET_WP_JS_ARR);
        list.add(new StringConfigItem(ConfigKey.ERC_LIST_SKIP_DELAY_SET_WP_JS_ARR, e));
        this.updateSkipDelay(e);
        final boolean a = configReader.getBoolean(ConfigKey.ERC_USE_SYSTEM_EXIT_BOOL);
        list.add(new BoolConfigItem(ConfigKey.ERC_USE_SYSTEM_EXIT_BOOL, a));
        this.setExitExp(a);
        // b2 to b6 mean: hide recommended apps, disable interstitials, disable reward, disable
        // banner and disable native. Each starts true when temp disable forces it or when its own
        // remote flag is set.
        boolean b2 = false;
        boolean b3 = false;
        boolean b4 = false;
        boolean b5 = false;
        boolean b6 = false;
        if (b || configReader.getBoolean(ConfigKey.ERC_HIDE_RCM_APP_BOOL)) {
            b2 = true;
        }
        if (b || configReader.getBoolean(ConfigKey.ERC_DIS_ALL_INTERS_BOOL)) {
            b3 = true;
        }
        if (b || configReader.getBoolean(ConfigKey.ERC_DIS_REWARD_BOOL)) {
            b4 = true;
        }
        if (b || configReader.getBoolean(ConfigKey.ERC_DIS_BANNER_BOOL)) {
            b5 = true;
        }
        if (b || configReader.getBoolean(ConfigKey.ERC_DIS_NATIVE_AD_BOOL)) {
            b6 = true;
        }
        boolean a2;
        // Temp disable overrides the remote show-all-banner flag.
        if ((a2 = configReader.getBoolean(ConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL)) && b) {
            a2 = false;
        }
        // The login-day threshold is tripled under temp disable; for example, 5 configured days
        // become 15.
        int n3 = configReader.getInt(ConfigKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT) * (b ? 3 : 1);
        // When enable-all holds, both branches clear all five hide/disable flags. The first branch
        // also turns show-all-banner on when auto-show is configured and the flag was off.
        if (enableAllFunc) {
            if (!a2 && configReader.getBoolean(ConfigKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL)) {
                a2 = true;
                b2 = false;
                b3 = false;
                b4 = false;
                b5 = false;
                b6 = false;
            }
            else {
                b2 = false;
                b3 = false;
                b4 = false;
                b5 = false;
                b6 = false;
            }
        }
        else if (loginCount >= n3) {
            if (b3 && configReader.getBoolean(ConfigKey.ERC_AUTO_ENABLE_INTERS_BOOL)) {
                b3 = false;
            }
            if (b4 && configReader.getBoolean(ConfigKey.ERC_AUTO_ENABLE_REWARD_BOOL)) {
                b4 = false;
            }
            if (b5 && configReader.getBoolean(ConfigKey.ERC_AUTO_ENABLE_BANNER_BOOL)) {
                b5 = false;
            }
            if (b6 && configReader.getBoolean(ConfigKey.ERC_AUTO_ENABLE_NATIVE_BOOL)) {
                b6 = false;
            }
        }
        // Independently of the branches above, auto-show turns show-all-banner on once loginCount
        // reaches its own banner threshold.
        if (!a2 && configReader.getBoolean(ConfigKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL) && loginCount >= configReader.getInt(ConfigKey.ERC_NUM_SHOW_ALL_BANNER_INT)) {
            a2 = true;
        }
        list.add(new BoolConfigItem(ConfigKey.ERC_DIS_ALL_INTERS_BOOL, b3));
        this.setIntersDisabled(b3);
        final boolean a3 = configReader.getBoolean(ConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL);
        list.add(new BoolConfigItem(ConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL, a3));
        this.setInterFirstTimeDetail(a3);
        list.add(new BoolConfigItem(ConfigKey.ERC_DIS_REWARD_BOOL, b4));
        this.setRewardDisabled(b4);
        list.add(new BoolConfigItem(ConfigKey.ERC_DIS_BANNER_BOOL, b5));
        this.setBannerDisabled(b5);
        list.add(new BoolConfigItem(ConfigKey.ERC_DIS_NATIVE_AD_BOOL, b6));
        this.setNativeAdDisabled(b6);
        list.add(new BoolConfigItem(ConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL, a2));
        this.setShowAllBanner(a2);
        // Recommended apps are unhidden only when loginCount is strictly above the threshold. That
        // threshold is n3 under temp disable and the recommended-app day count otherwise. With a
        // day count of 3, loginCount 4 unhides them and loginCount 3 does not.
        if (b2 && configReader.getBoolean(ConfigKey.ERC_AUTO_SHOW_RCM_APP_BOOL)) {
            if (loginCount > (b ? n3 : configReader.getInt(ConfigKey.ERC_NUM_DAY_SHOW_RCM_APP_INT))) {
                b2 = false;
            }
        }
        list.add(new BoolConfigItem(ConfigKey.ERC_HIDE_RCM_APP_BOOL, b2));
        // The filtered recommended-app list is added only when filterAppList returns non-null.
        final String h = RecommendedAppConfig.getInstance().filterAppList(configReader.getString(ConfigKey.ERC_LIST_RCM_APP_JS_ARR));
        if (h != null) {
            list.add(new StringConfigItem(ConfigKey.ERC_LIST_RCM_APP_JS_ARR, h));
        }
        // Native counts are written only when they differ from the current value. The setter may
        // store a substitute, so a configured 0 puts 0 in the list while the field becomes 20.
        final int c8 = configReader.getInt(ConfigKey.ERC_NUM_NATIVE_AD_INT);
        if (this.isNativeAdCountChanged(c8)) {
            this.setNativeAdCount(c8);
            list.add(new IntConfigItem(ConfigKey.ERC_NUM_NATIVE_AD_INT, c8));
        }
        final int c9 = configReader.getInt(ConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT);
        // setNativeGridCount replaces values below 2 with 10, so the list item can differ from the
        // cached field.
        if (this.isNativeGridChanged(c9)) {
            this.setNativeGridCount(c9);
            list.add(new IntConfigItem(ConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT, c9));
        }
        final int c10 = configReader.getInt(ConfigKey.ERC_START_INDEX_NATIVE_GRID_INT);
        // setNativeGridStartIndex clamps the value to at least 2; the unclamped value goes into
        // the list.
        if (this.isGridStartChanged(c10)) {
            this.setNativeGridStartIndex(c10);
            list.add(new IntConfigItem(ConfigKey.ERC_START_INDEX_NATIVE_GRID_INT, c10));
        }
        final String e2 = configReader.getString(ConfigKey.ERC_ORDER_INTERS_AD);
        list.add(new StringConfigItem(ConfigKey.ERC_ORDER_INTERS_AD, e2));
        final String e3 = configReader.getString(ConfigKey.ERC_ORDER_REWARD_AD);
        list.add(new StringConfigItem(ConfigKey.ERC_ORDER_REWARD_AD, e3));
        // Each ad-unit JSON list is added only when it differs from the value already in
        // ConfigStore. A failed read yields null, which counts as changed for any non-null new
        // value.
        final String remoteString = this.getRemoteString(ConfigKey.ERC_LIST_BANNER_AD_JS_ARR);
        final String e4 = configReader.getString(ConfigKey.ERC_LIST_BANNER_AD_JS_ARR);
        if (this.isRemoteValueChanged(remoteString, e4)) {
            list.add(new StringConfigItem(ConfigKey.ERC_LIST_BANNER_AD_JS_ARR, e4));
        }
        final String remoteString2 = this.getRemoteString(ConfigKey.ERC_LIST_INTERS_AD_JS_ARR);
        final String e5 = configReader.getString(ConfigKey.ERC_LIST_INTERS_AD_JS_ARR);
        if (this.isRemoteValueChanged(remoteString2, e5)) {
            list.add(new StringConfigItem(ConfigKey.ERC_LIST_INTERS_AD_JS_ARR, e5));
        }
        final String remoteString3 = this.getRemoteString(ConfigKey.ERC_LIST_REWARD_AD_JS_ARR);
        final String e6 = configReader.getString(ConfigKey.ERC_LIST_REWARD_AD_JS_ARR);
        if (this.isRemoteValueChanged(remoteString3, e6)) {
            list.add(new StringConfigItem(ConfigKey.ERC_LIST_REWARD_AD_JS_ARR, e6));
        }
        final String remoteString4 = this.getRemoteString(ConfigKey.ERC_LIST_NATIVE_AD_JS_ARR);
        final String e7 = configReader.getString(ConfigKey.ERC_LIST_NATIVE_AD_JS_ARR);
        if (this.isRemoteValueChanged(remoteString4, e7)) {
            list.add(new StringConfigItem(ConfigKey.ERC_LIST_NATIVE_AD_JS_ARR, e7));
        }
        list.add(new IntConfigItem(ConfigKey.ERC_NUM_S_REFRESH_BANNER_INT, configReader.getInt(ConfigKey.ERC_NUM_S_REFRESH_BANNER_INT)));
        // The AdConfig gets all four new ad lists even when they were not added to the list
        // because they were unchanged.
        return new AdConfig(list, enableAllFunc, b, e4, e5, e6, e7);
    }

    public void resetPendingFlags() {
        this.pendingInters = false;
        this.pendingReward = false;
        this.pendingNative = false;
    }

    /**
     * Clears the SDK request and completion flags so the next loadAllAds requests every needed SDK
     * again. Cached config values are left untouched.
     */
    public void resetState() {
        this.isFirstRun = true;
        this.firstCheckPending = true;
        this.resetPendingFlags();
        this.googleInitialized = false;
        this.audienceNetworkInitialized = false;
        this.appLovinInitialized = false;
        this.unityInitialized = false;
        this.googleInitComplete = false;
        this.appLovinInitComplete = false;
    }

    public void markBlackListed() {
        this.blackListed = 1;
    }

    public void setInterFirstTimeDetail(final boolean b) {
        this.interFirstTimeDetail = (b ? 1 : 0);
    }

    /**
     * The else-if chain starts at most one SDK per item: the first one the item uses that has not
     * been requested. An item using both Google and AppLovin starts only Google, and a later item
     * can then start AppLovin. Items that are not AdSdkInitInfo are ignored.
     */
    public <T> void initAdSdk(T t) {
        if (t instanceof AdSdkInitInfo) {
            if (!this.googleInitialized && ((AdSdkInitInfo)t).usesGoogleAds()) {
                this.initGoogleAds();
            }
            else if (!this.audienceNetworkInitialized && ((AdSdkInitInfo)t).usesAudienceNetwork()) {
                this.initAudienceNetwork();
            }
            else if (!this.appLovinInitialized && ((AdSdkInitInfo)t).usesAppLovin()) {
                this.initAppLovin();
            }
            else if (!this.unityInitialized && ((AdSdkInitInfo)t).usesUnityAds()) {
                this.initUnityAds();
            }
        }
    }

    public void setBannerDisabled(boolean bannerDisabled) {
        this.bannerDisabled = bannerDisabled ? 1 : 0;
    }

    /**
     * The interstitial list is always dispatched. The reward list is dispatched while any of the
     * four SDKs is unrequested. Native and banner only consider Google, Audience Network and
     * AppLovin, and the banner check is repeated because dispatching the native list may already
     * have started all three.
     */
    public final void loadAllAds(final Activity activity) {
        this.dispatchAdList(InterstitialAdManager.getInstance().getAdList());
        this.logSource("Inters");
        if (!this.googleInitialized || !this.audienceNetworkInitialized || !this.appLovinInitialized || !this.unityInitialized) {
            this.dispatchAdList(RewardAdManager.getInstance().getAdItems());
            this.logSource("Reward");
        }
        if (!this.googleInitialized || !this.audienceNetworkInitialized || !this.appLovinInitialized) {
            this.dispatchAdList(NativeAdManager.getInstance().getAdList());
            this.logSource("Native");
            if (!this.googleInitialized || !this.audienceNetworkInitialized || !this.appLovinInitialized) {
                this.dispatchAdList(BannerAdManager.getInstance().getAdList());
                this.logSource("Banner");
            }
        }
        this.startPreload(activity);
    }

    public void setIntersDisabled(boolean intersDisabled) {
        this.intersDisabled = intersDisabled ? 1 : 0;
    }

    /**
     * Any exception stops the rest of the list and is only printed.
     */
    public final <T> void dispatchAdList(final ArrayList<T> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (T item : list) {
                    this.initAdSdk(item);
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setNativeAdDisabled(boolean nativeAdDisabled) {
        this.nativeAdDisabled = nativeAdDisabled ? 1 : 0;
    }

    /**
     * A null or empty installer becomes "UnKnown" and counts as outside the Play Store. Only the
     * Play Store package sets installerSource to 0 and returns "GgS"; every other name is returned
     * as is with installerSource set to 1.
     */
    public String resolveInstallerName(final Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (TextUtils.isEmpty(installerPackageName)) {
            installerPackageName = "UnKnown";
        }
        if ("com.android.vending".equals(installerPackageName)) {
            this.installerSource = 0;
            installerPackageName = "GgS";
        }
        else {
            this.installerSource = 1;
        }
        return installerPackageName;
    }

    public void setRewardDisabled(boolean rewardDisabled) {
        this.rewardDisabled = rewardDisabled ? 1 : 0;
    }

    public void setShowAllBanner(boolean showAllBanner) {
        this.showAllBanner = (showAllBanner ? 1 : 0);
    }

    /**
     * Any value of 0 or less counts as not loaded and is reloaded. If the config also gives 0 or
     * less, the fallback is 3.
     */
    public int getPreloadNativeCount() {
        if (this.preloadNativeCount <= 0) {
            try {
                this.preloadNativeCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_PRELOAD_NATIVE_INT);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.preloadNativeCount <= 0) {
                this.preloadNativeCount = 3;
            }
        }
        return this.preloadNativeCount;
    }

    /**
     * A non-positive count falls back to 20, matching getNativeAdCount.
     */
    public void setNativeAdCount(final int n) {
        int nativeAdCount;
        if (n > 0) {
            nativeAdCount = n;
        }
        else {
            nativeAdCount = 20;
        }
        this.nativeAdCount = nativeAdCount;
    }

    /**
     * Only -1 triggers a load, with a config default of 5. Any other value set through
     * setPreloadAdManagerCount, including 0 or a negative, is returned unchanged.
     */
    public int getPreloadAdManagerCount() {
        if (this.preloadAdManagerCount == -1) {
            try {
                this.preloadAdManagerCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT, 5);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.preloadAdManagerCount;
    }

    public void setPreloadNativeCount(final int n) {
        int preloadNativeCount;
        if (n > 0) {
            preloadNativeCount = n;
        }
        else {
            preloadNativeCount = 3;
        }
        this.preloadNativeCount = preloadNativeCount;
    }

    /**
     * Unlike the other counts, 0 is a valid stored value here; only negatives reload or fall back
     * to 3.
     */
    public int getBannerShowCount() {
        if (this.bannerShowCount < 0) {
            try {
                this.bannerShowCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_SHOW_AD_BH_INT);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.bannerShowCount < 0) {
                this.bannerShowCount = 3;
            }
        }
        return this.bannerShowCount;
    }

    public void setPreloadAdManagerCount(final int preloadAdManagerCount) {
        this.preloadAdManagerCount = preloadAdManagerCount;
    }

    /**
     * A value of 0 or less reloads, and if the config also gives 0 or less the fallback is 10.
     */
    public int getFullAdShowCount() {
        if (this.fullAdShowCount <= 0) {
            try {
                this.fullAdShowCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_SHOW_FULL_AD_INT);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.fullAdShowCount <= 0) {
                this.fullAdShowCount = 10;
            }
        }
        return this.fullAdShowCount;
    }

    /**
     * Keeps 0; only negatives become 3, consistent with getBannerShowCount.
     */
    public void setBannerShowCount(final int n) {
        int bannerShowCount;
        if (n < 0) {
            bannerShowCount = 3;
        }
        else {
            bannerShowCount = n;
        }
        this.bannerShowCount = bannerShowCount;
    }

    /**
     * Reload happens at 0 or less, but the fallback applies below 2. So a configured 1 becomes 10.
     */
    public int getNativeGridCount() {
        if (this.nativeGridCount <= 0) {
            try {
                this.nativeGridCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.nativeGridCount < 2) {
                this.nativeGridCount = 10;
            }
        }
        return this.nativeGridCount;
    }

    public void setFullAdShowCount(final int n) {
        int fullAdShowCount;
        if (n > 0) {
            fullAdShowCount = n;
        }
        else {
            fullAdShowCount = 10;
        }
        this.fullAdShowCount = fullAdShowCount;
    }

    /**
     * A value of 0 or less reloads, and if the config also gives 0 or less the fallback is 20.
     */
    public int getNativeAdCount() {
        if (this.nativeAdCount <= 0) {
            try {
                this.nativeAdCount = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_NATIVE_AD_INT);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.nativeAdCount <= 0) {
                this.nativeAdCount = 20;
            }
        }
        return this.nativeAdCount;
    }

    /**
     * Counts below 2 become 10, the same rule as in getNativeGridCount.
     */
    public void setNativeGridCount(final int n) {
        int nativeGridCount;
        if (n < 2) {
            nativeGridCount = 10;
        }
        else {
            nativeGridCount = n;
        }
        this.nativeGridCount = nativeGridCount;
    }

    public final ConfigStore getRemoteConfig() {
        return ConfigStore.getInstance();
    }

    /**
     * Returns null when the read throws, which isRemoteValueChanged treats as no previous value.
     */
    public final String getRemoteString(final ConfigKey key) {
        try {
            return this.getRemoteConfig().getString(key);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Below Android 12 the field is left alone, because isSkipDelayForSetWp returns true before
     * reading it.
     */
    public void updateSkipDelay(final String s) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        this.skipDelaySetWp = this.checkDeviceSkipDelay(s);
    }

    /**
     * Reads with a default of -1, then raises anything below 2 to 2. For example, -1 or 0 becomes
     * 2 and 5 stays 5.
     */
    public int getNativeGridStartIndex() {
        if (this.nativeGridStartIndex < 0) {
            try {
                this.nativeGridStartIndex = ConfigStore.getInstance().getInt(ConfigKey.ERC_START_INDEX_NATIVE_GRID_INT, -1);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            if (this.nativeGridStartIndex < 2) {
                this.nativeGridStartIndex = 2;
            }
        }
        return this.nativeGridStartIndex;
    }

    public void setNativeGridStartIndex(final int nativeGridStartIndex) {
        this.nativeGridStartIndex = Math.max(nativeGridStartIndex, 2);
    }

    /**
     * Returns 1 or 0. The input is a JSON array of objects with "manu", "min" and "max". The first
     * object whose "manu" equals Build.MANUFACTURER, ignoring case, decides: a "min" or "max" of 0
     * or missing is ignored, so with min 31 and max 33 SDK 34 gives 0. With no match, empty input
     * or a parse failure, DeviceFlags.isSamsung() decides.
     */
    public final int checkDeviceSkipDelay(final String s) {
        try {
            final String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(s)) {
                try {
                    final JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            final JSONObject entry = jsonArray.optJSONObject(i);
                            if (entry != null) {
                                if (entry.optString("manu").equalsIgnoreCase(manufacturer)) {
                                    final int sdkInt = Build.VERSION.SDK_INT;
                                    final int minSdk = entry.optInt("min");
                                    if (minSdk > 0 && sdkInt < minSdk) {
                                        return 0;
                                    }
                                    final int maxSdk = entry.optInt("max");
                                    if (maxSdk > 0 && sdkInt > maxSdk) {
                                        return 0;
                                    }
                                    return 1;
                                }
                            }
                        }
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (DeviceFlags.getInstance().isSamsung()) {
                return 1;
            }
            return 0;
        }
        catch (Throwable t2) {
            t2.printStackTrace();
            return 0;
        }
    }

    /**
     * The interstitial preload is skipped when ads are off. A current network decides first;
     * otherwise the first list entry's network decides. An empty or null list preloads anyway. The
     * native preload runs in every case unless an earlier step throws.
     */
    public final void startPreload(final Activity activity) {
        try {
            if (!AdFreeChecker.getInstance().isAdFree(MyApplication.getAppContext()) && !this.isIntersDisabled()) {
                final String network = InterstitialAdManager.getInstance().getCurrentNetwork();
                if (network != null) {
                    if (AdNetworkUtils.isPreloadSupported(network)) {
                        InterstitialAdManager.getInstance().preloadAd(activity);
                    }
                }
                else {
                    final ArrayList<InterstitialAdConfig> list = InterstitialAdManager.getInstance().getAdList();
                    if (list != null && !list.isEmpty()) {
                        if (AdNetworkUtils.isPreloadSupported(list.get(0).network)) {
                            InterstitialAdManager.getInstance().preloadAd(activity);
                        }
                    }
                    else {
                        InterstitialAdManager.getInstance().preloadAd(activity);
                    }
                }
            }
            NativeAdManager.getInstance().preloadAds();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only -1 triggers a load, and the config default is 0.
     */
    public int getAdManagerType() {
        if (this.adManagerType == -1) {
            try {
                this.adManagerType = ConfigStore.getInstance().getInt(ConfigKey.ERC_TYPE_GG_AD_MANAGER_INT, 0);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.adManagerType;
    }

    public void setTmpDisabled(boolean tmpDisabled) {
        this.tmpDisabled = tmpDisabled ? 1 : 0;
    }

    /**
     * Ad-free users return before any SDK work. After resetState the first call keeps the request
     * flags; every other call clears them so loadAllAds can request the SDKs again. The completion
     * flags are not touched here.
     */
    public void refreshAds(final Activity activity) {
        if (AdFreeChecker.getInstance().isAdFree(MyApplication.getAppContext())) {
            return;
        }
        if (this.isFirstRun) {
            this.isFirstRun = false;
        }
        else {
            this.googleInitialized = false;
            this.audienceNetworkInitialized = false;
            this.appLovinInitialized = false;
            this.unityInitialized = false;
        }
        this.loadAllAds(activity);
    }

    public void setAdManagerType(int adManagerType) {
        this.adManagerType = adManagerType;
    }

    /**
     * Audience Network is started first if needed. The flag is set before initialize, so a call
     * that throws still leaves AppLovin marked as requested, and later passes skip it.
     */
    public final void initAppLovin() {
        try {
            if (!this.audienceNetworkInitialized) {
                this.initAudienceNetwork();
            }
            this.appLovinInitialized = true;
            final AppLovinSdkInitializationConfiguration configuration = AppLovinConfigHelper.newBuilder(SecretUtils.getInstance().getAppLovinSdkKey(MyApplication.getAppContext()), MyApplication.getAppContext()).setMediationProvider("max").build();
            AppLovinSdk.getInstance(MyApplication.getAppContext()).initialize(configuration, appLovinSdkConfiguration -> AdManager.this.onAppLovinInitialized(appLovinSdkConfiguration));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setExitExp(final boolean b) {
        int exitExpUsed;
        if (b) {
            exitExpUsed = 1;
        }
        else {
            exitExpUsed = 0;
        }
        this.exitExpUsed = exitExpUsed;
    }

    public final void logSource(final String s) {
    }

    /**
     * The flag is set before initialize, so a throwing call is not retried by later dispatch
     * passes.
     */
    public final void initAudienceNetwork() {
        try {
            this.audienceNetworkInitialized = true;
            AudienceNetworkAds.initialize(MyApplication.getAppContext());
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Completion is recorded through the callback into onGoogleAdsInitialized, not here.
     */
    public final void initGoogleAds() {
        try {
            this.googleInitialized = true;
            MobileAds.initialize(MyApplication.getAppContext(), initializationStatus -> AdManager.this.onGoogleAdsInitialized(initializationStatus));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Both listener methods are empty, so Unity never reports completion and isInitComplete does
     * not consider it.
     */
    public final void initUnityAds() {
        try {
            this.unityInitialized = true;
            UnityAds.initialize(MyApplication.getAppContext(), SecretUtils.getInstance().getUnityGameId(MyApplication.getAppContext()), new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                }

                @Override
                public void onInitializationFailed(final UnityAds.UnityAdsInitializationError unityAdsInitializationError, final String s) {
                }
            });
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * True when each of Google and AppLovin is either unrequested or has reported completion. A
     * fresh manager with nothing requested therefore returns true.
     */
    public boolean isInitComplete() {
        return (!this.googleInitialized || this.googleInitComplete) && (!this.appLovinInitialized || this.appLovinInitComplete);
    }

    public boolean isBlackListed() {
        if (this.blackListed == -1) {
            try {
                this.blackListed = ConfigStore.getInstance().getBoolean("isBlackList") ? 1 : 0;
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.blackListed == 1;
    }

    /**
     * The getter may first substitute 2 for a low stored value before the comparison.
     */
    public boolean isGridStartChanged(final int n) {
        return n != this.getNativeGridStartIndex();
    }

    /**
     * The getter may first substitute 10 for a stored value below 2 before the comparison.
     */
    public boolean isNativeGridChanged(final int n) {
        return n != this.getNativeGridCount();
    }

    /**
     * Null-safe comparison: null against null is unchanged, null against a string is changed, and
     * otherwise String.equals decides.
     */
    public final boolean isRemoteValueChanged(final String s, final String s2) {
        if (s == null) {
            return s2 != null;
        }
        return !s.equals(s2);
    }
}
