/*
 * Hosts the main screen: it swaps Home, crop and video-detail fragments in the mainFrameContent
 * container, and holds the per-album video lists, unlock flags and download tasks that those
 * fragments read through its public methods. Album data comes from a lazily created PhotoRcmLoader
 * and from AlbumLoader DAO queries run on the task runner. Each query's results are cached in maps
 * keyed by album id before the main-thread callbacks fire. Lifecycle methods track session and
 * screen-on time, restore the shown fragment from saved state, and send the user to SplashActivity
 * when saved or paused state is older than a configured number of hours. The class also drives the
 * rate, update and rewarded-unlock prompts, wallpaper setting with a delayed result and remote
 * config refresh, and handles EventBus events between registration in onCreate and unregistration
 * in onDestroy.
 */
package viet.dev.apps.hotgirloffline.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.AdLoadListener;
import viet.dev.apps.hotgirloffline.AdOpenedEvent;
import viet.dev.apps.hotgirloffline.AdReleasedEvent;
import viet.dev.apps.hotgirloffline.AdEventMessage;
import viet.dev.apps.hotgirloffline.RewardAdUnit;
import viet.dev.apps.hotgirloffline.AdShowListener;
import viet.dev.apps.hotgirloffline.AdManager;
import viet.dev.apps.hotgirloffline.RewardAdManager;
import viet.dev.apps.hotgirloffline.AlbumCallback;
import viet.dev.apps.hotgirloffline.CropFragment;
import viet.dev.apps.hotgirloffline.TaskCallback;
import viet.dev.apps.hotgirloffline.AlbumLoadResult;
import viet.dev.apps.hotgirloffline.AlbumLoader;
import viet.dev.apps.hotgirloffline.Album;
import viet.dev.apps.hotgirloffline.AnalyticsCount;
import viet.dev.apps.hotgirloffline.AnalyticsEvent;
import viet.dev.apps.hotgirloffline.AnalyticsItem;
import viet.dev.apps.hotgirloffline.AnalyticsLogger;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.AsyncTask;
import viet.dev.apps.hotgirloffline.MainBaseActivity;
import viet.dev.apps.hotgirloffline.BannerAdManager;
import viet.dev.apps.hotgirloffline.ResultCallback;
import viet.dev.apps.hotgirloffline.BoolConfigItem;
import viet.dev.apps.hotgirloffline.NativeAdManager;
import viet.dev.apps.hotgirloffline.PrefItem;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.JsonConfigSource;
import viet.dev.apps.hotgirloffline.DeviceFlags;
import viet.dev.apps.hotgirloffline.DownloadCallback;
import viet.dev.apps.hotgirloffline.DownloadStateEvent;
import viet.dev.apps.hotgirloffline.LayoutDialog;
import org.greenrobot.eventbus.EventBus;
import viet.dev.apps.hotgirloffline.RewardRetryEvent;
import viet.dev.apps.hotgirloffline.HomeFragment;
import viet.dev.apps.hotgirloffline.HomeState;
import viet.dev.apps.hotgirloffline.IntConfigItem;
import viet.dev.apps.hotgirloffline.InterstitialAdManager;
import viet.dev.apps.hotgirloffline.LongPrefChange;
import viet.dev.apps.hotgirloffline.MainActivityBinding;
import viet.dev.apps.hotgirloffline.MediaUtils;
import viet.dev.apps.hotgirloffline.WallpaperActiveEvent;
import viet.dev.apps.hotgirloffline.NotificationHelper;
import viet.dev.apps.hotgirloffline.PendingTask;
import viet.dev.apps.hotgirloffline.PhotoRcmLoader;
import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.RewardAdHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import viet.dev.apps.hotgirloffline.VideoDetailFragment;
import viet.dev.apps.hotgirloffline.VideoDownloader;
import viet.dev.apps.hotgirloffline.VideoItem;
import viet.dev.apps.hotgirloffline.UnlockListener;
import viet.dev.apps.hotgirloffline.UpdateDialog;
import viet.dev.apps.hotgirloffline.WallpaperCrop;
import viet.dev.apps.hotgirloffline.WallpaperTarget;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class MainActivity extends MainBaseActivity {
    /**
     * View binding inflated in onCreate; it is null until then and whenever onCreate returns
     * early.
     */
    public MainActivityBinding binding;
    /**
     * Hours a saved or paused state stays valid, read once from remote config by
     * getMaxTimeSaveState; -1 means not yet read.
     */
    public float maxTimeSaveState = -1;
    /**
     * Guard for downloadPendingAlbums so that only one album download runs at a time.
     */
    public boolean downloadingAlbums = false;
    /**
     * False from onCreate and true from onDestroy; delayed callbacks check it so they do not touch
     * a destroyed activity.
     */
    public boolean destroyed;
    /**
     * Created and made on disk by getVideoDlDir on first use.
     */
    public File videoDlDir;
    /**
     * Created and made on disk by getVideoTmpDir on first use.
     */
    public File videoTmpDir;
    /**
     * Album id to the plain video list loaded so far for that album. The map is created by the
     * first cacheAlbumVideos call, and loadRecommendationsFor appends to the stored list in place.
     */
    public HashMap<Integer, ArrayList<VideoItem>> videosByAlbum;
    /**
     * Album id to the list that also carries ad or premium items; getCurrentAlbumVideos prefers it
     * when it is non-empty.
     */
    public HashMap<Integer, ArrayList<VideoItem>> premiumVideosByAlbum;
    /**
     * Album id to the reachedEnd flag of the last query for that album. A missing map or entry
     * counts as unlocked in isAlbumUnlocked.
     */
    public HashMap<Integer, Boolean> unlockedByAlbum;
    /**
     * Guard for loadAlbumVideosIfNeeded; onPostExecute clears it, and so does a failure to
     * schedule the task.
     */
    public boolean isLoadingAlbum = false;
    /**
     * Set by initHomeScreen so that the first onResume after creation skips the redirect and
     * expiry checks and the ResumeApp event.
     */
    public boolean skipNextResume = false;
    public PhotoRcmLoader dataManager = null;
    /**
     * Set by setCurrentScreen; getScreenName falls back to "MainActivity" while it is empty.
     */
    public String screenName;
    /**
     * Wall-clock milliseconds when this session began; saved and restored across recreation so
     * session length spans it.
     */
    public long loginStartTime = 0;
    public long resumeTime = 0;
    public long lastPauseTime;
    /**
     * Seconds the screen was in the foreground this session, added up in onPause and restored from
     * saved state.
     */
    public long screenOnTime = 0;
    /**
     * Calls to showRatePromptIfNeeded that passed the rate check; it is not persisted, so it
     * starts at zero with each activity instance.
     */
    public int ratePromptCount = 0;
    /**
     * Cached result of shouldShowRateRequest: -1 not yet read, 1 show the request, 0 do not.
     */
    public int rateState = -1;
    /**
     * Cached download counters from prefs; -1 means not yet read by their getters.
     */
    public int totalDownloaded = -1, totalPremiumSaved = -1;
    /**
     * Callback shared by loadVideosFor and loadRecommendationsFor; each call overwrites it, so a
     * result goes to the callback stored most recently.
     */
    public AlbumCallback pendingCallback = null;
    /**
     * Download tasks keyed by the key VideoDownloader returns; insertion order sets the order in
     * which cancelTasks runs them.
     */
    public final LinkedHashMap<String, PendingTask> pendingTasks = new LinkedHashMap<>();
    public RewardAdHelper rewardAdHelper;
    public Dialog rateDialog;
    /**
     * Home fragment state taken by syncHomeState before leaving Home, saved across recreation and
     * used once by openHomeFragment.
     */
    public HomeState homeState;

    public ArrayList<Album> getRecommendations() {
        // Returns the albums the data manager already holds; nothing is loaded here.
        return getDataManager().getLoadedAlbums(this);
    }

    public Album getCurrentAlbum() {
        return getDataManager().getCurrentAlbum(this);
    }

    public void loadAlbumVideos(AlbumCallback callback) {
        loadVideosFor(callback, getCurrentAlbum());
    }

    /**
     * Loads the first page of the album's videos in the background, caches it, and passes it to
     * the callback with offsets 0 and 0. A null album gets an immediate null result with no
     * progress shown.
     */
    public void loadVideosFor(AlbumCallback callback, Album album) {
        try {
            if (album == null) {
                callback.onVideoRangeLoaded(null, 0, 0);
                return;
            }
            // The result is delivered to pendingCallback rather than to this parameter, so a later
            // load call before completion takes over the delivery.
            pendingCallback = callback;
            showProgress(R.string.msg_loading);

            getTaskRunner().execute(album, new TaskCallback<Album, ArrayList<VideoItem>>() {
                @Override
                public ArrayList<VideoItem> doInBackground(Album param) {
                    if (param == null) return null;
                    ArrayList<VideoItem> videos = null;
                    try {
                        AlbumLoadResult res = AlbumLoader.getInstance().getVideoRcmDao().queryFirstPage(MainActivity.this, param, 100, MyApplication.maxTypeHidden);
                        if (res != null) {
                            // Both lists are cached and reachedEnd becomes the album's unlocked
                            // flag before the callback runs, so the callback sees a consistent
                            // cache.
                            cacheAlbumVideos(param.id, res.items, res.itemsWithAds);
                            setAlbumUnlocked(param.id, res.reachedEnd);
                            // Prefers the list with ads when it is non-empty. For example, an
                            // empty itemsWithAds with ten plain items returns the ten plain items.
                            videos = (res.itemsWithAds != null && !res.itemsWithAds.isEmpty()) ? res.itemsWithAds : res.items;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return videos;
                }

                @Override
                public void onPostExecute(ArrayList<VideoItem> result) {
                    try {
                        if (pendingCallback != null) {
                            pendingCallback.onVideoRangeLoaded(result, 0, 0);
                        }
                        // Runs even when no callback is stored, so the progress shown in
                        // loadVideosFor is always dismissed after the task.
                        dismissProgress();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Only a failure to schedule the task reaches here; the passed callback, not
            // pendingCallback, then gets a null result.
            e.printStackTrace();
            if (callback != null) {
                callback.onVideoRangeLoaded(null, 0, 0);
            }
            dismissProgress();
        }
    }

    public final PhotoRcmLoader getDataManager() {
        // Created on demand; releaseDataManager sets it to null, so the next call builds a fresh
        // loader without the earlier state.
        if (dataManager == null) {
            dataManager = new PhotoRcmLoader();
        }
        return dataManager;
    }

    public int getRecommendationIndex() {
        return getDataManager().getCurrentIndex();
    }

    public void setAlbumIndex(int index) {
        getDataManager().setCurrentIndex(index);
    }

    public boolean isAlbumUnlocked() {
        try {
            // True when no map exists, when the current album has no entry, or when its entry is
            // true; only a stored false locks the album.
            return unlockedByAlbum == null || unlockedByAlbum.get(getCurrentAlbumId()) == null || unlockedByAlbum.get(getCurrentAlbumId());
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception, including one while reading the current album id, leaves the album
            // treated as unlocked.
            return true;
        }
    }

    public void showUnlockAd(int titleId, int messageId, boolean longAlbum, String from, UnlockListener listener) {
        try {
            // Starts loading the reward ad before the chooser appears, so it may be ready when the
            // user accepts.
            preloadRewardAd();

            if (rewardAdHelper == null) {
                rewardAdHelper = new RewardAdHelper(this);
            }
            // The chooser's result is forwarded with the caller's source tag and listener.
            rewardAdHelper.show(titleId, messageId, choice -> onRewardChoice(from, listener, choice));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onRewardChoice(String from, UnlockListener listener, int choice) {
        try {
            // While fragment transactions are blocked the choice is dropped, and the listener gets
            // neither unlock nor cancel.
            if (isTransactionBlocked()) return;
            // Choice 1 goes on to the rewarded ad; any other value cancels and is logged as
            // "Cancel" plus the source tag.
            if (choice == 1) {
                showRewardedUnlock(from, listener);
            } else {
                listener.onCancel();
                AnalyticsLogger.logEventWithFlags("RqRewardUnlock", false, false, new AnalyticsEvent("OtherActions", "Cancel" + from));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showRewardedUnlock(String from, UnlockListener listener) {
        try {
            // With no network the method returns without calling the listener; checkNetwork
            // handles any user feedback.
            if (!checkNetwork()) {
                return;
            }
            requestRewardAd(new AdLoadListener() {
                @Override
                public void onAdFailed(RewardAdUnit ad) {
                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                    MainActivity.this.clearRewardedAd();
                }

                @Override
                public void onAdLoaded(RewardAdUnit ad) {
                    try {
                        MainActivity.this.showRewardAd(new AdShowListener() {
                            // Latches true once any state change reports the ad as shown. For
                            // example, a report of true followed by false gives no toast, while a
                            // first report of false shows the failure toast.
                            public boolean shown = false;

                            @Override
                            public void onRewardEarned() {
                                try {
                                    // Unlocking happens when the reward is earned, not when the ad
                                    // closes, so closing early leaves the album locked.
                                    listener.onUnlocked();
                                    AnalyticsLogger.logEventWithFlags("RqRewardUnlock", false, false, new AnalyticsEvent("OtherActions", "Rewarded" + from));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdStateChanged(boolean shown) {
                                this.shown |= shown;
                                if (!this.shown) {
                                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Logged as soon as the request is made, before the ad has loaded or failed.
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "UserShowRewardedAdUnlock"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAlbumVideosIfNeeded(final String from) {
        try {
            // Returns at once while an earlier load is running; the flag is cleared in
            // onPostExecute.
            if (isLoadingAlbum) return;
            isLoadingAlbum = true;

            getTaskRunner().execute(new AsyncTask<Void>() {
                @Override
                public Void doInBackground() {
                    try {
                        Album album = getCurrentAlbum();
                        if (album != null) {
                            // Queries only when the current album has nothing cached. With a cache
                            // present the task just proceeds to refresh Home.
                            if (getAlbumVideoCount(album.id) <= 0) {
                                AlbumLoadResult res = AlbumLoader.getInstance().getVideoRcmDao().queryFirstPage(MainActivity.this, album, 100, MyApplication.maxTypeHidden);
                                if (res != null) {
                                    cacheAlbumVideos(album.id, res.items, res.itemsWithAds);
                                    setAlbumUnlocked(album.id, res.reachedEnd);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    try {
                        // Home is told to restore its videos whether or not a query ran, as long
                        // as Home is the fragment shown.
                        Fragment current = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                        if (current instanceof HomeFragment) {
                            HomeFragment f = (HomeFragment) current;
                            f.restoreVideos();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    isLoadingAlbum = false;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            isLoadingAlbum = false;
        }
    }

    /**
     * Counts qualifying calls and shows the rate dialog on the fifth one only. Calls one to four
     * return at the check for five. The fifth shows the dialog. The sixth raises the count to 6
     * and returns there too. Every later call stops at the check for more than five, so the dialog
     * appears at most once per activity instance.
     */
    public void showRatePromptIfNeeded() {
        try {
            if (isActivityClosed()) return;

            if (shouldShowRateRequest()) {
                if (ratePromptCount > 5) return;
                ratePromptCount++;
                if (ratePromptCount != 5) return;

                // The dialog and its button listeners are built once and reused for later shows.
                if (rateDialog == null) {
                    rateDialog = new LayoutDialog(this, R.layout.dialog_rate_us, false);
                    rateDialog.findViewById(R.id.btnCancel).setOnClickListener(view -> onRateCancelClicked(view));
                    rateDialog.findViewById(R.id.btnOk).setOnClickListener(view -> onRateOkClicked(view));
                }
                rateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean shouldShowRateRequest() {
        // Reads the two prefs only on the first call. The request is shown when the user has not
        // rated and request display is enabled in prefs.
        if (rateState == -1) {
            rateState = !getPrefBoolean("pref_has_rated") && getPrefBoolean("pref_is_show_request_review") ? 1 : 0;
        }
        return rateState == 1;
    }

    public final void markRated() {
        // Both prefs are written in one save, and the cache is set to 0 so that later checks in
        // this instance also stop.
        savePrefs(Arrays.asList(new BoolConfigItem("pref_has_rated", true), new BoolConfigItem("pref_is_show_request_review", false)));
        rateState = 0;
    }

    private void onRateCancelClicked(View view) {
        try {
            CheckBox skipCheckBox = rateDialog.findViewById(R.id.skip);
            // A checked skip box stops future requests; otherwise the dialog just closes, and the
            // count already past five keeps it from returning in this instance.
            if (skipCheckBox.isChecked()) {
                markRated();
            }
            rateDialog.dismiss();
            AnalyticsLogger.logEventWithSuffix("RateAppRqCancel", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRateOkClicked(View view) {
        try {
            rateDialog.dismiss();

            AnalyticsLogger.logEventWithSuffix("RateAppRq", true);
            // Marked rated before the review flow starts, so a failed review or store launch does
            // not bring the request back.
            markRated();

            if (shouldShowInAppReview()) {
                requestInAppReview();
            } else {
                openStorePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean shouldShowInAppReview() {
        // A remote switch can turn in-app review off completely, and the store page is used
        // instead.
        if (getConfigBoolean(ConfigKey.ERC_DIS_IN_APP_REVIEW_BOOL)) return false;

        long timeRequestReview = getPrefLong("time_rq_in_app_review");
        // The default of 43200 minutes is 30 days. With no stored request time the stored value is
        // 0, so the elapsed time is huge and the review is allowed.
        int timesShowInAppReview = getConfigInt(ConfigKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT, 43200);

        // delay is given in minutes
        return System.currentTimeMillis() - timeRequestReview > timesShowInAppReview * 60 * 1000L;
    }

    public final void requestInAppReview() {
        try {
            ReviewManager manager = ReviewManagerFactory.create(this);
            // The review info request is asynchronous; launchInAppReview decides on the result and
            // falls back to the store page.
            manager.requestReviewFlow().addOnCompleteListener(task -> launchInAppReview(manager, task));
        } catch (Throwable e) {
            e.printStackTrace();
            openStorePage();
        }
    }

    private void launchInAppReview(ReviewManager manager, Task<ReviewInfo> task) {
        try {
            if (task.isSuccessful()) {
                // The timestamp is written only when the flow is obtained, so the delay in
                // shouldShowInAppReview counts from the last shown review.
                putPrefLong("time_rq_in_app_review", System.currentTimeMillis());
                manager.launchReviewFlow(getThis(), task.getResult()).addOnCompleteListener(task1 -> logInAppReviewCompleted(task1));
                AnalyticsLogger.logEventWithSuffix("InAppReviewShow", true);
            } else {
                AnalyticsLogger.logEventWithSuffix("InAppReviewErr", true);
                openStorePage();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AnalyticsLogger.logEventWithSuffix("InAppReviewErr", true);
            openStorePage();
        }
    }

    private void logInAppReviewCompleted(Task<Void> task) {
        try {
            // Sets the user property whatever the outcome of the flow task.
            AnalyticsLogger.setUserProperties(new AnalyticsItem("InAppReview", MyApplication.getAndroidId(), false));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void openStorePage() {
        try {
            // Any exception from opening the store is logged and ignored.
            MediaUtils.openPlayStore(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops when the base class already marked the activity as closing.
        if (isActivityClosed()) return;

        if (savedInstanceState != null) {
            try {
                long timeSaveState = savedInstanceState.getLong("timeSaveState", 0);
                // The saved time has no resume time to compare against, so the current time is
                // used. An expired state goes to SplashActivity and skips the rest of setup.
                if (redirectIfSessionExpired(timeSaveState, 0)) return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        destroyed = false;
        try {
            // Adjusts the main container for banner height; failure only loses the adjustment.
            DeviceFlags.getInstance().applyBannerHeight(this, binding.mainContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs the launch tracking and ad setup and sets skipNextResume before the first onResume.
        initHomeScreen();
        getDataManager().chooseCurrentAlbum(this);
        if (savedInstanceState != null) {
            // Before the restored HomeFragment loads, so it loads the album that was shown.
            getDataManager().setCurrentIndex(savedInstanceState.getInt("currentIndexAlbumRcm", 0));
        }
        // The inherited flag starts from the persisted value so that the first
        // WallpaperActiveEvent handling in onResume compares against it.
        lockScreenActive = getPrefBoolean("lockscreen_wp_vwp_is_active");

        // On recreation the fragment is replaced in onRestoreInstanceState instead, so Home is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(HomeFragment.newInstanceFromBundle(null));
        }

        // Must stay paired with the unregister in onDestroy, because EventBus keeps a reference to
        // this subscriber.
        EventBus.getDefault().register(this);
        loginStartTime = System.currentTimeMillis();
    }

    public boolean isDataReady() {
        // Always reports ready.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Session start and screen-on seconds are saved so that the session totals survive
            // recreation.
            outState.putLong("timeStartLogin", loginStartTime);

            outState.putLong("totalTimeScreenOn", screenOnTime);

            if (homeState != null) {
                outState.putSerializable("EXTRA_HOME_INSTANCE_STATE", homeState);
            }

            // state of the current fragment
            Bundle bundle = getFragmentState();
            // A known fragment's bundle already holds its fragment id; only when none is available
            // is the id saved as a plain int.
            if (bundle != null) {
                outState.putBundle("EXTRA_SAVE_INSTANCE_STATE", bundle);
            } else {
                outState.putInt("extraCurrentFragment", currentFragment);
            }
            // The save time lets onCreate send an expired state to SplashActivity.
            outState.putLong("timeSaveState", System.currentTimeMillis());
            outState.putInt("currentIndexAlbumRcm", getRecommendationIndex());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The activity's own keys are written before the superclass state is saved.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // Runs after onCreate; reads back the values written in onSaveInstanceState.
            if (isActivityClosed()) return;

            // restore time
            this.loginStartTime = savedInstanceState.getLong("timeStartLogin", 0);

            // restore total time screen on
            this.screenOnTime = savedInstanceState.getLong("totalTimeScreenOn", 0);

            if (savedInstanceState.containsKey("EXTRA_HOME_INSTANCE_STATE")) {
                homeState = (HomeState) savedInstanceState.getSerializable("EXTRA_HOME_INSTANCE_STATE");
            }

            Bundle bundle = savedInstanceState.getBundle("EXTRA_SAVE_INSTANCE_STATE");
            // The id inside the fragment bundle takes precedence; the plain int is used only when
            // no bundle was saved.
            if (bundle != null) {
                currentFragment = bundle.getInt("extraCurrentFragment", 0);
            } else {
                currentFragment = savedInstanceState.getInt("extraCurrentFragment", 0);
            }

            try {
                getDataManager().setCurrentIndex(savedInstanceState.getInt("currentIndexAlbumRcm", 0));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Replaces the fragment that matches the restored id.
            restoreFragmentFromBundle(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void openSavedFragment(Bundle bundle, int fragmentId) {
        // Dropped while transactions are blocked.
        if (isTransactionBlocked()) {
            return;
        }
        // Id 18 reopens the detail screen from its bundle; any other id opens Home without saved
        // state.
        if (fragmentId == 18) {
            replaceFragment(VideoDetailFragment.newInstanceFromBundle(bundle));
            return;
        }
        openHome(null);
    }

    public final void restoreFragmentFromBundle(Bundle bundle) {
        // The ids match the ones getFragmentState writes: 9 for crop, 18 for detail, anything else
        // for Home, whose bundle may be null.
        switch (currentFragment) {
            case 9: {
                // A crop screen needs its bundle. Without one, Home is shown instead.
                replaceFragment(bundle != null ? CropFragment.newInstanceFromBundle(bundle) : HomeFragment.newInstanceFromBundle(null));
                break;
            }
            case 18: {
                replaceFragment(VideoDetailFragment.newInstanceFromBundle(bundle));
                break;
            }
            default: {
                replaceFragment(HomeFragment.newInstanceFromBundle(bundle));
            }
        }
        // A pendingInters flag still set here was left by setAsWallpaper before the restart; it is
        // reported as a successful set and cleared. Pending reward or native flags are cleared
        // without a message.
        if (AdManager.getInstance().pendingInters) {
            AdManager.getInstance().resetPendingFlags();
            showToast(R.string.msg_set_as_wp_success);
            AnalyticsLogger.logEventWithFlags("SetAsRestartEvent", false, false, new AnalyticsEvent("OtherActions", getScreenName()));
        } else if (AdManager.getInstance().hasPendingRewardOrNative()) {
            AdManager.getInstance().resetPendingFlags();
        }
    }

    /**
     * Returns true after starting SplashActivity and finishing when the gap between the saved time
     * and the reference time exceeds the configured hours. For example, a limit of 2.0 hours is
     * 7,200,000 ms, so a state saved three hours ago redirects. A save time of 0 or a configured
     * limit of 0 or below never redirects.
     */
    public final boolean redirectIfSessionExpired(long lastSessionSaveTime, long lastResumeOrBackInTime) {
        if (lastSessionSaveTime > 0) {
            try {
                float timeSaveState = getMaxTimeSaveState();
                if (timeSaveState > 0) {
                    // A reference time of 0 means the current time is used, as onCreate passes.
                    long now = lastResumeOrBackInTime == 0 ? System.currentTimeMillis() : lastResumeOrBackInTime;
                    if (now - lastSessionSaveTime > timeSaveState * 60 * 60 * 1000) {
                        startActivity(new Intent(this, SplashActivity.class));
                        finish();
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final float getMaxTimeSaveState() {
        // Read from config once and cached for later checks.
        if (maxTimeSaveState == -1) {
            maxTimeSaveState = getConfigFloat(ConfigKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE);
        }
        return maxTimeSaveState;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isActivityClosed()) return;

        // Start of the foreground period that onPause adds to screenOnTime.
        resumeTime = System.currentTimeMillis();
        // The first resume after onCreate is skipped once, because initHomeScreen has just run the
        // launch logic.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            if (handleRedirect(resumeTime, false)) return;

            // Being paused longer than the configured hours also leads back to SplashActivity.
            if (redirectIfSessionExpired(lastPauseTime, resumeTime)) return;

            boolean hasNetwork = MyApplication.isNetworkAvailable();
            AnalyticsLogger.logCustomEvent(new AnalyticsEvent("Actions", "ResumeApp" + (hasNetwork ? "NetworkAvailable" : "NoNetwork")));
        }

        // Replays the latest sticky wallpaper state, or false if none was posted, so the
        // lock-screen flag matches state that changed while paused.
        WallpaperActiveEvent last = EventBus.getDefault().getStickyEvent(WallpaperActiveEvent.class);
        if (last != null) {
            onEventMainThread(new WallpaperActiveEvent(last.active));
        } else {
            onEventMainThread(new WallpaperActiveEvent(false));
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Marked first so that delayed callbacks still queued see the activity as destroyed.
            destroyed = true;

            AlbumLoader.closeDatabase();
            // Pref changes from the click counts are collected and saved in one write below, with
            // the logout entries added when they apply.
            ArrayList<PrefItem> prefChanges = buildClickEvents();

            // Ad singletons are reset and session time recorded only when no ad flow is pending.
            if (!AdManager.getInstance().hasAnyPending()) {
                BannerAdManager.reset();
                RewardAdManager.release();
                InterstitialAdManager.resetInstance();
                NativeAdManager.reset();
                RecommendedAppConfig.reset();

                // record the screen-on time
                long times = System.currentTimeMillis();
                prefChanges.add(new LongPrefChange("pref_last_time_logout", times));

                // A result of 0 means there was no session data, and the stored total is left
                // unchanged.
                long total = recordScreenTime(times);
                if (total > 0L) {
                    prefChanges.add(new LongPrefChange("total_time_screen_on", total));
                }

                AdManager.clearInstance();
            }

            savePrefs(prefChanges);

            // Cancels running download tasks and the loader's work before the activity goes away.
            releaseDataManager();
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The superclass is called last, after the cleanup steps.
        super.onDestroy();
    }

    /**
     * Adds this session's screen-on seconds to the stored total, logs session length and screen-on
     * time, sets a usage bucket property, and returns the new total. For example, a stored 7000 s
     * plus 500 s gives 7500 s, which is 2 hours and so "Below10h". It returns 0 without logging
     * when either the session start or the screen-on time is not positive.
     */
    public final long recordScreenTime(long lastLogoutTimeMills) {
        if (loginStartTime <= 0 || screenOnTime <= 0) return 0L;

        long totalScreenTime = getPrefLong("total_time_screen_on", 0) + screenOnTime;
        String totalTimeUseType = bucketTimeUse(totalScreenTime);
        // Session length in seconds from the login time to the given logout time, not just the
        // foreground time.
        long currentTimeUse = (lastLogoutTimeMills - loginStartTime) / 1000;
        String currentTimeUseFormatted = formatDuration(currentTimeUse);
        String currentScreenOn = currentTimeUseFormatted + " - screenOn:" + formatDuration(screenOnTime);

        AnalyticsLogger.logCustomEvent(new AnalyticsEvent("TimeUseInfo", currentScreenOn),
                new AnalyticsCount("CountTimeUse", currentTimeUse),
                new AnalyticsCount("CountScreenOn", screenOnTime));

        AnalyticsLogger.setUserProperties(new AnalyticsItem("TimeUseApp", totalTimeUseType, false));
        return totalScreenTime;
    }

    public final void releaseDataManager() {
        // Tasks are cancelled before the loader is dropped, so none remain tied to the old loader.
        cancelTasks();
        if (dataManager != null) {
            dataManager.cancel();
            dataManager = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallpaperActiveEvent e) {
        // Only a change from inactive to active acts. The pending native flag is cleared 3000 ms
        // later rather than at once.
        if (e.active) {
            if (!lockScreenActive) {
                setLockScreenActive(true);
                if (AdManager.getInstance().pendingNative) {
                    try {
                        runDelayed(3000, () -> resetPendingFlag());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } else {
            // Deactivation updates the flag only if it was set, but always clears pendingNative.
            if (lockScreenActive) {
                setLockScreenActive(false);
            }
            if (AdManager.getInstance().pendingNative) {
                AdManager.getInstance().pendingNative = false;
            }
        }
    }

    public final void setLockScreenActive(boolean active) {
        try {
            this.lockScreenActive = active;
            // Persisted so that onCreate restores it on the next launch.
            putPrefBoolean("lockscreen_wp_vwp_is_active", active);
            if (active) {
                showToast(R.string.load_photo_success);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void resetPendingFlag() {
        try {
            // When the activity is closed or destroyed before the delay ends, the flag is left as
            // it is.
            if (isActivityClosed()) return;
            if (destroyed) return;
            AdManager.getInstance().pendingNative = false;
        } catch (Throwable e) {
            e.printStackTrace();
            AdManager.getInstance().pendingNative = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdEventMessage message) {
        // Ad messages that arrive while the activity is closing are ignored.
        if (isActivityClosed()) {
            return;
        }
        handleAdEvent(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdReleasedEvent event) {
        // Released, opened and retry events are handled even while the activity is closing.
        handleAdReleased();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdOpenedEvent event) {
        handleAdOpened();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardRetryEvent event) {
        handleExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadStateEvent event) {
        // Download state changes are ignored once the activity is closing.
        if (isActivityClosed()) return;

        handleDownloadEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
        // Whole seconds since resume. For example, resume at 10,000 ms and pause at 75,500 ms adds
        // 65 s, with the half second dropped by integer division.
        screenOnTime += (lastPauseTime - resumeTime) / 1000;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the installed version is below the configured latest version, an update dialog is shown
     * unless the device is exempt. The remote config is refreshed on every path that does not
     * throw.
     */
    public final void checkAppVersion() {
        try {
            int currentVersionCode;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // An unknown package counts as version 1, so any configured latest version above 1
                // leads to the prompt.
                currentVersionCode = 1;
            }

            int oldVersionCode = getConfigInt(ConfigKey.ERC_VER_APP_INT);
            if (currentVersionCode < oldVersionCode) {
                try {
                    String minSupported = getConfigString(ConfigKey.ERC_MIN_SDK_JS_ARR);
                    if (!TextUtils.isEmpty(minSupported)) {
                        JSONArray array = new JSONArray(minSupported);
                        if (array.length() > 0) {
                            boolean isSupported = false;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // A device is exempt when its SDK level is at most the entry's
                                // "sdk" and the app version is at least its "maxVer". For example,
                                // the entry {"sdk":23,"maxVer":40} exempts SDK 23 running version
                                // 45, but not SDK 24.
                                if (Build.VERSION.SDK_INT <= object.optInt("sdk")
                                        && currentVersionCode >= object.optInt("maxVer")) {
                                    isSupported = true;
                                    break;
                                }
                            }
                            if (isSupported) {
                                // An exempted device gets no update prompt, but its config is
                                // still refreshed.
                                refreshRemoteConfig();
                                return;
                            }
                        }
                    }
                    // Clears the notification with id 0 before the dialog appears.
                    NotificationHelper.getInstance(this).cancel(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The update is forced when the version is also below the required version; a
                // forced update finishes the activity after opening the store.
                boolean forceUpdate = currentVersionCode < getConfigInt(ConfigKey.ERC_REQUIRE_VER_APP_INT);
                new UpdateDialog(this, forceUpdate, new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdate(boolean isForce) {
                        AnalyticsLogger.logEventWithSuffix((isForce ? "Force" : "") + "RqUpdate", true);
                        openStorePage();
                        if (isForce) {
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsLogger.logEventWithSuffix("RqUpdateCancel", true);
                    }
                }).show();
            }
            refreshRemoteConfig();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads myDataConfig.json in the background when it is missing, when the temporary config
     * switch is on, when no download time is stored, or when the configured interval in hours has
     * passed. For example, a 6-hour interval with the last download 2 hours ago skips the
     * download. After a successful download it stores the time and the config version read from
     * the file.
     */
    public final void refreshRemoteConfig() {
        try {
            if (isActivityClosed()) return;

            getTaskRunner().execute(new AsyncTask<Void>() {
                @Override
                public Void doInBackground() {
                    try {
                        File file = new File(getFilesDir(), "myDataConfig.json");
                        boolean isNewDevice = !file.exists();
                        boolean allowDownload = isNewDevice;
                        boolean useLocalConfig = false;
                        if (!allowDownload) {
                            allowDownload = getConfigBoolean(ConfigKey.ERC_TMP_DIS_BOOL);
                        }
                        if (!allowDownload) {
                            // check time dl db config
                            float timeDl = getConfigFloat(ConfigKey.ERC_TIME_DL_CONFIG_DOUBLE);
                            // A missing or non-positive interval falls back to 1 hour.
                            timeDl = timeDl <= 0 ? 1 : timeDl;
                            float timeDlFinal = timeDl * 60 * 60 * 1000;

                            long lastTimeDlDbConfig = getPrefLong("last_time_dl_db_config");
                            if (lastTimeDlDbConfig <= 0) {
                                allowDownload = true;
                            } else {
                                long current = System.currentTimeMillis();
                                // The absolute difference also allows a download when the clock
                                // has moved back past the interval.
                                allowDownload = Math.abs(current - lastTimeDlDbConfig) >= timeDlFinal;
                            }
                        }
                        if (allowDownload) {
                            String url;
                            // Test devices can choose the test key or the local config; the local
                            // config sets url to null, so nothing is downloaded.
                            if (SecretUtils.getInstance().isTestDevice(getThis())) {
                                boolean isTestConfig = getPrefBoolean("is_test_config");
                                if (isTestConfig) {
                                    url = SecretUtils.getInstance().buildKey(getThis(), true);
                                } else {
                                    useLocalConfig = getPrefBoolean("is_use_local_config");
                                    if (useLocalConfig) {
                                        url = null;
                                    } else {
                                        url = SecretUtils.getInstance().buildKey(getThis(), false);
                                    }
                                }
                            } else {
                                url = SecretUtils.getInstance().buildKey(getThis(), false);
                            }
                            if (!TextUtils.isEmpty(url)) {
                                if (MyApplication.isNetworkAvailable()) {
                                    if (MediaUtils.downloadFile(url, getFilesDir(), "myDataConfig.json", "dlNewDbConfig")) {
                                        // The time is stored only after a successful download, so
                                        // a failure is retried on the next call.
                                        putPrefLong("last_time_dl_db_config", System.currentTimeMillis());
                                        if (file.exists()) {
                                            JSONObject root = MediaUtils.readJsonFile(file);
                                            if (root != null) {
                                                long version = new JsonConfigSource(root).getLong(ConfigKey.ERC_CONFIG_VERSION_DOUBLE);
                                                putPrefLong("db_config_ver", version);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void trackInstallAndVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The first-install version is written once, while the pref is still 0.
            if (getPrefInt("version_code_first_install", 0) == 0) {
                putPrefInt("version_code_first_install", pInfo.versionCode);
            }

            String fromInstaller = getPackageManager().getInstallerPackageName(getPackageName());
            if (TextUtils.isEmpty(fromInstaller)) {
                fromInstaller = "UnKnown";
            }
            // The Play Store installer package is logged under the short label "GgS"; a missing
            // installer becomes "UnKnown".
            if ("com.android.vending".equals(fromInstaller)) {
                fromInstaller = "GgS";
            }
            int currentVersionCode = getPrefInt("current_version_code", 0);

            // Properties are set only when the stored version differs from the running one, so
            // once per install or update.
            if (currentVersionCode != pInfo.versionCode) {
                putPrefInt("current_version_code", pInfo.versionCode);
                String versionUpdate = "";
                // A stored version above 0 means an update. For example, stored 12 and running 15
                // give "F12T15". A stored 0 means the first run.
                if (currentVersionCode > 0) {
                    // update
                    versionUpdate = "F" + currentVersionCode + "T" + pInfo.versionCode;
                    AnalyticsLogger.setUserProperties(new AnalyticsItem("UpdateApp", versionUpdate, false),
                            new AnalyticsItem("Installer", fromInstaller, false),
                            new AnalyticsItem("MyDeviceInfo", MyApplication.getDeviceName(), false),
                            new AnalyticsItem("MyUserId", MyApplication.getAndroidId(), false)
                    );
                } else {
                    // install first time
                    AnalyticsLogger.setUserProperties(new AnalyticsItem("Installer", fromInstaller, false),
                            new AnalyticsItem("MyDeviceInfo", MyApplication.getDeviceName(), false),
                            new AnalyticsItem("MyUserId", MyApplication.getAndroidId(), false)
                    );
                }

                String devInfo = getSimulatorInfo();

                // track to user properties
                AnalyticsLogger.setUserProperties(new AnalyticsItem("InstallActions", fromInstaller + "_" + MyApplication.getCountryCode() + (currentVersionCode > 0 ? "_" + versionUpdate : "") + devInfo, false));
                if (!TextUtils.isEmpty(devInfo)) {
                    AnalyticsLogger.setUserProperties(new AnalyticsItem("SimulatorInfo", fromInstaller + "_" + MyApplication.getCountryCode() + devInfo, false));
                }
            }
            // The user id property is set on every call, whether or not the version changed.
            AnalyticsLogger.setUserProperties(new AnalyticsItem("UserId", MyApplication.getAndroidId(), false));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initHomeScreen() {
        restoreClickCounts();

        // Set before the pending-ad check so that even the early return skips the first onResume
        // checks.
        skipNextResume = true;

        // With an ad flow pending, all launch tracking, the ad refresh and the version check are
        // skipped.
        if (AdManager.getInstance().hasAnyPending()) {
            return;
        }

        trackInstallAndVersion();

        AdManager.getInstance().refreshAds(getThis());

        int countLogin = getPrefInt("pref_count_login");
        // The login count is stored before logging, so the first launch logs CountLogin 1.
        countLogin++;
        putPrefInt("pref_count_login", countLogin);

        ArrayList<AnalyticsItem> params = collectClickCounts();

        boolean hasNetwork = MyApplication.isNetworkAvailable();
        if (countLogin > 1) {
            AnalyticsLogger.logEventWithSuffix(hasNetwork ? "ReOpen" : "ReOpenNoNetwork", true);

            // time since the user last closed the app
            long lastTimeOnline = getPrefLong("pref_last_time_logout", 0);
            if (lastTimeOnline > 0) {
                long now = System.currentTimeMillis();
                long offline = now - lastTimeOnline;
                // Only gaps above one second are logged. For example, 3,725,000 ms offline gives
                // "1h2m5s" followed by the country code.
                if (offline > 1000) {
                    String time = formatDuration(offline / 1000) + "_" + MyApplication.getCountryCode();
                    AnalyticsLogger.logCustomEvent(new AnalyticsEvent("ReOpenAfter", time));
                }
            }
        } else {
            AnalyticsLogger.logEventWithSuffix(hasNetwork ? "FirstOpen" : "FirstOpenNoNetwork", true);
            params.add(new AnalyticsItem("MyUserCountry", MyApplication.getCountryCode(), false));
        }
        params.add(new AnalyticsItem("CountLogin", countLogin + ""));

        // getTotalDownloaded loads the cached field that the next line reads.
        if (getTotalDownloaded() > 0) {
            params.add(new AnalyticsItem("TotalVideoDL", totalDownloaded + ""));
        }

        AnalyticsLogger.logUserProperties(params);

        // Also refreshes the remote config.
        checkAppVersion();

        try {
            // Installs from outside the store, with the config switch on, get a dialog whose
            // action opens the store page and closes the activity.
            if (AdManager.getInstance().isInstalledOutsidePlay(this)
                    && getConfigBoolean(ConfigKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL)) {
                showMessageDialog(getString(R.string.msg_need_install_from_store), false, dialog -> openInstallSettings(dialog));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openInstallSettings(DialogInterface dialog) {
        // Logs, opens the store page for this package and finishes, whatever the dialog passes.
        AnalyticsLogger.logEventWithSuffix("UnknownSourceRqIFGg", true);
        try {
            MediaUtils.openPlayStore(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Builds "XhYmZs", leaving out zero parts. For example, 3725 s gives "1h2m5s" and 3600 s gives
     * "1h"; 0 gives an empty string.
     */
    public final String formatDuration(long totalSeconds) {
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return (hours > 0 ? hours + "h" : "") + (minutes > 0 ? minutes + "m" : "") + (seconds > 0 ? seconds + "s" : "");
    }

    /**
     * The hour buckets start at 1 hour. For example, 5400 s (1 h 30 m) gives "Below10h".
     */
    public final String bucketTimeUse(long seconds) {
        long hours = seconds / 3600;
        if (hours >= 1) {
            if (hours >= 100) {
                return "Above100h";
            }
            if (hours >= 50) {
                return "Above50h";
            }
            if (hours >= 10) {
                return "Above10h";
            }
            return "Below10h";
        }

        // Below one hour, minutes must exceed 1 to leave "Below1m". For example, 90 s is 1 minute
        // and gives "Below1m", while 1800 s gives "Above30m".
        long minutes = (seconds % 3600) / 60;
        if (minutes > 1) {
            if (minutes >= 30) {
                return "Above30m";
            }
            if (minutes >= 10) {
                return "Above10m";
            }
            return "Below10m";
        }
        return "Below1m";
    }

    /**
     * Routes back key-downs by screen; other events keep the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-downs go through the branches below; every other event is dispatched as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();

                    Fragment dialog = fragmentManager.findFragmentById(R.id.dialogFrameContent);
                    // A fragment in the dialog container consumes back with no further action.
                    if (dialog != null) {
                        return true;
                    }

                    Fragment current = fragmentManager.findFragmentById(R.id.mainFrameContent);
                    // Crop and detail fragments handle back themselves. Home, an unknown fragment
                    // or an exception falls through to onBackPressed.
                    if (current != null && !(current instanceof HomeFragment)) {
                        if (current instanceof CropFragment) {
                            ((CropFragment) current).handleBack();
                            return true;
                        } else if (current instanceof VideoDetailFragment) {
                            ((VideoDetailFragment) current).goBack();
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Home, an unknown fragment or an exception all end up here, and the back key-down
                // is always reported as handled.
                onBackPressed();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets a wallpaper in the background with a progress indicator. The result toast appears at
     * once or after 2000 ms, depending on the ad manager's skip-delay setting.
     */
    public void setAsWallpaper(final Object source, final WallpaperTarget target, final WallpaperCrop crop) {
        try {
            showProgress(R.string.msg_loading);

            getTaskRunner().execute(new AsyncTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    try {
                        String targetCode;
                        // Target codes for the analytics event: H for home, L for lock, and B for
                        // any other target; a crop adds "_Crop".
                        if (target == WallpaperTarget.HOME_SCREEN) {
                            targetCode = "H";
                        } else if (target == WallpaperTarget.LOCK_SCREEN) {
                            targetCode = "L";
                        } else {
                            targetCode = "B";
                        }
                        String suffixSetAs = crop != null ? "_Crop" : "";

                        AnalyticsLogger.logEventWithFlags("FuncNewVerEvent", true, false,
                                new AnalyticsEvent("OtherActions", "SetAs" + targetCode + suffixSetAs));

                        if (!AdManager.getInstance().isSkipDelayForSetWp()) {
                            // Marks a pending set-as for the delay period.
                            // restoreFragmentFromBundle reports it as a success if the activity is
                            // recreated while it is still set.
                            AdManager.getInstance().pendingInters = true;
                        }
                        return MediaUtils.setWallpaper(getThis(), source, target, crop);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                @Override
                public void onPostExecute(final Boolean result) {
                    try {
                        if (AdManager.getInstance().isSkipDelayForSetWp()) {
                            // A null result counts as failure.
                            finishSetAs(result != null && result);
                        } else {
                            runDelayed(2000, () -> onDelayedResult(result));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        finishSetAs(false);
                    }
                }

                private void onDelayedResult(Boolean result) {
                    try {
                        // When the activity closes during the delay, the method returns before
                        // clearing pendingInters, so the flag stays set.
                        if (isActivityClosed()) return;
                        if (destroyed) return;

                        AdManager.getInstance().pendingInters = false;

                        finishSetAs(result != null && result);

                        AnalyticsLogger.logEventWithFlags("SetAsDelayEvent", false, false,
                                new AnalyticsEvent("OtherActions", getScreenName()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        AdManager.getInstance().pendingInters = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finishSetAs(false);
        }
    }

    public final void finishSetAs(boolean success) {
        // Clears the pending flag on every outcome before the progress indicator is dismissed and
        // the toast shown.
        AdManager.getInstance().pendingInters = false;
        dismissProgress();
        if (success) {
            showToast(R.string.msg_set_as_wp_success);
        } else {
            showToast(R.string.msg_has_error);
        }
    }

    public void downloadVideo(VideoItem video, DownloadCallback listener) {
        // Downloads into the temp folder, with the task tracked in pendingTasks under a key chosen
        // by VideoDownloader; the item keeps the key, so its detail screen cancels it on leaving.
        video.taskKey = VideoDownloader.download(getTaskRunner(), pendingTasks, video.videoUrl, getVideoTmpDir(), video.getFileName(), video.fileSize, "dlVideo", listener);
    }

    public final void cancelTasks() {
        // A pending task's run() cancels its download and removes it from the map.
        for (PendingTask task : new ArrayList<>(pendingTasks.values())) {
            task.run();
        }
        // Clears anything a task left in the map.
        pendingTasks.clear();
    }

    public void runPendingTask(String id) {
        try {
            // An unknown id does nothing.
            PendingTask task = pendingTasks.get(id);
            if (task != null) {
                task.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public File getVideoDlDir() {
        // Made on first use under the app files directory; a later call reuses the cached File
        // even if the folder is removed.
        if (videoDlDir == null) {
            videoDlDir = new File(getFilesDir(), "MyVideoDL");
            if (!videoDlDir.exists()) {
                videoDlDir.mkdirs();
            }
        }
        return videoDlDir;
    }

    public File getVideoDlFile(String fileName) {
        try {
            return new File(getVideoDlDir(), fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When an exception occurs, a relative File named "empty" is returned instead of null.
        return new File("empty");
    }

    public File getVideoTmpDir() {
        if (videoTmpDir == null) {
            videoTmpDir = new File(getFilesDir(), "MyVideoTmpDL");
            if (!videoTmpDir.exists()) {
                videoTmpDir.mkdirs();
            }
        }
        return videoTmpDir;
    }

    public File getVideoTmpFile(String fileName) {
        try {
            return new File(getVideoTmpDir(), fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When an exception occurs, a relative File named "empty" is returned instead of null.
        return new File("empty");
    }

    public int getTotalDownloaded() {
        // Read from prefs once; a read failure counts as 0.
        if (totalDownloaded == -1) {
            try {
                totalDownloaded = getPrefInt("videoRcm_total_downloaded");
            } catch (Throwable e) {
                e.printStackTrace();
                totalDownloaded = 0;
            }
        }
        return totalDownloaded;
    }

    public int getTotalPremiumSaved() {
        // Read from prefs once; a read failure counts as 0.
        if (totalPremiumSaved == -1) {
            try {
                totalPremiumSaved = getPrefInt("videoRcm_total_save_by_premium");
            } catch (Throwable e) {
                e.printStackTrace();
                totalPremiumSaved = 0;
            }
        }
        return totalPremiumSaved;
    }

    /**
     * Adds one to the persisted download total, and for a premium item to the premium count too,
     * then updates the cached fields. For example, totals of 4 and 1 become 5 and 2 in both prefs
     * and fields. Calling the getters first loads the caches so that the increments start from the
     * stored values.
     */
    public void countVideoDownload(boolean premiumItem) {
        if (premiumItem) {
            savePrefs(Arrays.asList(new IntConfigItem("videoRcm_total_downloaded", getTotalDownloaded() + 1), new IntConfigItem("videoRcm_total_save_by_premium", getTotalPremiumSaved() + 1)));
            totalPremiumSaved += 1;
        } else {
            putPrefInt("videoRcm_total_downloaded", getTotalDownloaded() + 1);
        }
        totalDownloaded += 1;
    }

    public void downloadPendingAlbums(String from) {
        try {
            // Only one album download runs at a time. The flag is cleared on no network, on any
            // result, or on an exception.
            if (downloadingAlbums) return;
            downloadingAlbums = true;
            if (!MyApplication.isNetworkAvailable()) {
                downloadingAlbums = false;
                return;
            }
            // The guard is released only by this callback or by the catch below.
            getDataManager().checkDownloadedData(this, 0, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean success) {
                    downloadingAlbums = false;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            downloadingAlbums = false;
        }
    }

    public boolean hasPendingRecommendations() {
        return getDataManager().commitPendingAlbums();
    }

    public ArrayList<VideoItem> getCurrentAlbumVideos() {
        // A non-empty premium list wins; otherwise the plain list is returned, which may be null.
        if (premiumVideosByAlbum != null) {
            ArrayList<VideoItem> items = premiumVideosByAlbum.get(getCurrentAlbumId());
            if (items != null && !items.isEmpty()) {
                return items;
            }
        }
        return videosByAlbum == null ? null : videosByAlbum.get(getCurrentAlbumId());
    }

    public boolean hasAlbumCache() {
        return getDataManager().hasAtMostOneAlbum();
    }

    public boolean existsInTmpDir(String name) {
        try {
            File file = new File(getVideoTmpDir(), name);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean existsInDlDir(String name) {
        try {
            File file = new File(getVideoDlDir(), name);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void openHomeFragment() {
        try {
            // The saved home state is used once and then cleared, so a later call opens Home
            // fresh.
            HomeState savedState = null;
            if (homeState != null) {
                savedState = homeState;
                homeState = null;
            }
            replaceFragment(HomeFragment.newInstance(savedState));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void openHome(HomeState homeState) {
        // Dropped while transactions are blocked.
        if (isTransactionBlocked()) return;

        replaceFragment(HomeFragment.newInstance(homeState));
    }

    public int getCurrentAlbumId() {
        // Reads the id from the current album returned by the data manager.
        return getCurrentAlbum().id;
    }

    public int getAlbumVideoCount(int albumId) {
        // Returns 0 when the map or the album's entry is missing.
        return videosByAlbum == null || videosByAlbum.get(albumId) == null ? 0 : videosByAlbum.get(albumId).size();
    }

    public int getCurrentAlbumCount() {
        return videosByAlbum == null || videosByAlbum.get(getCurrentAlbumId()) == null ? 0 : videosByAlbum.get(getCurrentAlbumId()).size();
    }

    public void openVideoDetail(VideoItem video) {
        // Home's state is captured first so that returning can restore its position.
        syncHomeState();
        loadThenShow(() -> openVideoPage(video));
    }

    private void openVideoPage(VideoItem video) {
        replaceFragment(VideoDetailFragment.newInstanceFromEntity(video));
    }

    public final void syncHomeState() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment instanceof HomeFragment) {
                homeState = ((HomeFragment) fragment).getSavedState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCrop(int requestCode, Uri currentUri) {
        // The crop screen gets the detail screen's arguments when it opens from there, and null
        // otherwise.
        replaceFragment(CropFragment.newInstance(getFragmentBundle(requestCode), requestCode, currentUri));
    }

    public final Bundle getFragmentBundle(int requestCode) {
        try {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (current instanceof VideoDetailFragment) {
                VideoDetailFragment f = (VideoDetailFragment) current;
                // Only a detail fragment supplies a bundle. From any other screen, the crop screen is
                // opened without one.
                return f.buildArguments();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the current fragment's state tagged with the id that restoreFragmentFromBundle
     * switches on: 0 for Home, 9 for crop, 18 for detail. Other fragments give null, so
     * onSaveInstanceState saves only the id.
     */
    public final Bundle getFragmentState() {
        try {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (current != null) {
                if (current instanceof HomeFragment) {
                    Bundle bundle = ((HomeFragment) current).saveInstanceState();
                    bundle.putInt("extraCurrentFragment", 0);
                    return bundle;
                }
                if (current instanceof CropFragment) {
                    Bundle bundle = ((CropFragment) current).getSaveState();
                    bundle.putInt("extraCurrentFragment", 9);
                    return bundle;
                }
                if (current instanceof VideoDetailFragment) {
                    Bundle bundle = ((VideoDetailFragment) current).buildArguments();
                    bundle.putInt("extraCurrentFragment", 18);
                    return bundle;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadRecommendations(AlbumCallback callback) {
        loadRecommendationsFor(callback, getCurrentAlbum());
    }

    /**
     * Appends the next page of the album's videos to the cache and passes only the new page to the
     * stored callback. A null album gets an immediate null, and no progress is shown.
     */
    public void loadRecommendationsFor(AlbumCallback callback, Album album) {
        try {
            if (album == null) {
                callback.onVideosAppended(null);
                return;
            }
            pendingCallback = callback;

            getTaskRunner().execute(album, new TaskCallback<Album, AlbumLoadResult>() {
                @Override
                public AlbumLoadResult doInBackground(Album param) {
                    if (param == null) return null;
                    AlbumLoadResult ret = null;
                    try {
                        // Premium items are fetched only for users who are not premium, and are
                        // appended to the album's existing premium list.
                        boolean fetchPremium = !isPremium();
                        ArrayList<VideoItem> premiumItems = fetchPremium && premiumVideosByAlbum != null ? premiumVideosByAlbum.get(param.id) : null;
                        ArrayList<VideoItem> currentItems = videosByAlbum == null ? null : videosByAlbum.get(param.id);
                        // The offset is the number of videos already cached. For example, with 100
                        // cached the query starts at 100.
                        ret = AlbumLoader.getInstance().getVideoRcmDao().queryAlbumVideos(MainActivity.this, param, currentItems == null ? 0 : currentItems.size(), 100, MyApplication.maxTypeHidden, fetchPremium, premiumItems);
                        if (ret != null) {
                            if (currentItems == null) {
                                currentItems = new ArrayList<>();
                            }
                            if (ret.items != null && !ret.items.isEmpty()) {
                                // currentItems is the list stored in the map, so this appends to
                                // the cached list in place.
                                currentItems.addAll(ret.items);
                            }
                            if (fetchPremium) {
                                if (premiumItems == null) {
                                    premiumItems = new ArrayList<>();
                                }
                                if (ret.itemsWithAds != null && !ret.itemsWithAds.isEmpty()) {
                                    premiumItems.addAll(ret.itemsWithAds);
                                }
                            }
                            cacheAlbumVideos(param.id, currentItems, premiumItems);
                            setAlbumUnlocked(param.id, ret.reachedEnd);
                            return ret;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(AlbumLoadResult result) {
                    try {
                        if (pendingCallback != null) {
                            ArrayList<VideoItem> items = null;
                            if (result != null) {
                                // Only the newly loaded page is passed on, preferring the list
                                // with ads when it is non-empty.
                                items = result.itemsWithAds != null && !result.itemsWithAds.isEmpty() ? result.itemsWithAds : result.items;
                            }
                            pendingCallback.onVideosAppended(items);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Only a failure to schedule the task reaches here, and the passed callback gets
                // null.
                callback.onVideosAppended(null);
            }
        }
    }

    public final void setAlbumUnlocked(int albumId, boolean unlocked) {
        if (unlockedByAlbum == null) {
            unlockedByAlbum = new HashMap<>();
        }
        // Overwrites any earlier flag; a later page's reachedEnd replaces the previous one.
        unlockedByAlbum.put(albumId, unlocked);
    }

    public void cacheAlbumVideos(int albumId, ArrayList<VideoItem> result, ArrayList<VideoItem> paidResult) {
        // A null plain list stores nothing, not even the premium list; a null premium list keeps
        // the earlier premium entry.
        if (result != null) {
            if (videosByAlbum == null) {
                videosByAlbum = new HashMap<>();
            }
            videosByAlbum.put(albumId, result);
            if (paidResult != null) {
                if (premiumVideosByAlbum == null) {
                    premiumVideosByAlbum = new HashMap<>();
                }
                premiumVideosByAlbum.put(albumId, paidResult);
            }
        }
    }

    public void setCurrentScreen(String name, int fragmentId) {
        // currentFragment is what onSaveInstanceState falls back to when no fragment bundle is
        // available.
        this.screenName = name;
        this.currentFragment = fragmentId;
        AnalyticsLogger.logScreenView(this, name);
    }

    public void goHome() {
        if (isTransactionBlocked()) return;

        openHomeFragment();
    }

    @Override
    public String getScreenName() {
        if (TextUtils.isEmpty(screenName)) {
            return "MainActivity";
        }
        return screenName;
    }

    public void clearAlbumCacheAsync() {
        try {
            // The cache is cleared only after the data manager has applied its pending albums and
            // calls back.
            getDataManager().applyPendingAlbums(() -> clearAlbumCache());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void clearAlbumCache() {
        try {
            if (videosByAlbum != null) {
                // keeps only the entry with id -1
                Iterator<Integer> iterator = videosByAlbum.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer albumId = iterator.next();
                    if (albumId != -1) {
                        iterator.remove();
                        if (premiumVideosByAlbum != null) {
                            premiumVideosByAlbum.remove(albumId);
                        }
                        if (unlockedByAlbum != null) {
                            unlockedByAlbum.remove(albumId);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
