/*
 * Detail screen for one VideoItem. A video plays in an ExoPlayer and an image shows in photoView,
 * taken from the download directory, then the temp directory, or else fetched while a thumbnail
 * shows. The set button runs trySetWallpaper: videos may first be saved into the download
 * directory, after an unlock ad for locked items, and their path and size are then stored as the
 * lockscreen video wallpaper. Images go through SetWallpaperDialog to applyWallpaperAction. The
 * player follows the fragment lifecycle, and most steps catch and print any Throwable.
 */
package viet.dev.apps.hotgirloffline;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.videorcm.livevideo.VWPService;

public class VideoDetailFragment extends BaseFragment {
    public FragmentDetailBinding binding;
    /**
     * Set from the arguments on the first onViewCreated and kept afterwards, since the argument
     * key is removed once read.
     */
    public VideoItem videoEntity;
    /**
     * Built only by showMediaFile for video items, so it stays null for images.
     */
    public ExoPlayer player;
    public SetWallpaperDialog setDialog;

    /**
     * A null bundle leaves the fragment without arguments, so onViewCreated finds no entity and
     * goes back.
     */
    public static VideoDetailFragment newInstanceFromBundle(Bundle bundle) {

        VideoDetailFragment fragment = new VideoDetailFragment();

        if (bundle != null) {

            fragment.setArguments(bundle);

        }

        return fragment;

    }

    public static VideoDetailFragment newInstanceFromEntity(VideoItem entity) {

        VideoDetailFragment fragment = new VideoDetailFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("EXTRA_VIDEO_ENTITY", entity);

        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public String getScreenName() {

        return "DetailVideoRcm";

    }

    @Override
    public int getFragmentId() {

        return 18;

    }

    @Override
    public boolean isCacheable() {

        return true;

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_detail_video_rcm;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        binding = FragmentDetailBinding.bind(view);

        if (getArguments() != null && getArguments().containsKey("EXTRA_VIDEO_ENTITY")) {

            videoEntity = (VideoItem) getArguments().getSerializable("EXTRA_VIDEO_ENTITY");

            // Removing the key makes the argument a one-time input; a later view creation relies
            // on the videoEntity field instead.
            getArguments().remove("EXTRA_VIDEO_ENTITY");

        }

        if (videoEntity == null) {

            goBack();

            return;

        }

        setClickListener(binding.backButton, this::onBackButtonClick);

        setClickListener(binding.setButton, this::onSetButtonClick);

        if (videoEntity.isVideo()) {

            binding.setButtonTitle.setText(R.string.title_set_as_video_wp);

            binding.soundSwitch.setVisibility(View.VISIBLE);

            binding.soundSwitch.setChecked(activity.getPrefBoolean("lockscreen_wp_vwp_enable_sound"));

            binding.soundSwitch.setOnCheckedChangeListener(this::onSoundToggled);

        } else {

            binding.setButtonTitle.setText(R.string.title_btn_set_as);

        }

        // The lock badge shows only for a video that is not downloaded while the user is not
        // premium; images never show it.
        binding.lockBadge.setVisibility(activity.isPremium() || videoEntity.isDownloaded() || !videoEntity.isVideo() ? View.GONE : View.VISIBLE);

        loadPreview(videoEntity);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        try {

            if (videoEntity != null) {

                activity.runPendingTask(videoEntity.taskKey);

            }

            if (player != null) {

                player.release();

            }

            dismissDialog();

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    /**
     * Rebuilds an arguments bundle from the kept entity, because onViewCreated strips the original
     * key; returns null when there is no entity.
     */
    public Bundle buildArguments() {

        try {

            if (videoEntity != null) {

                Bundle bundle = new Bundle();

                bundle.putSerializable("EXTRA_VIDEO_ENTITY", videoEntity);

                return bundle;

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        return null;

    }

    @Override
    public void onPause() {

        super.onPause();

        try {

            if (player != null) {

                player.pause();

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    @Override
    public void onStart() {

        super.onStart();

        try {

            // Prepares the player again after onStop stopped it; once prepared, showPlayerLayout
            // resumes playback.
            if (player != null) {

                player.prepare();

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    @Override
    public void onStop() {

        super.onStop();

        try {

            if (player != null) {

                // stop keeps the media source set by playVideo, so onStart needs only prepare.
                player.stop();

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    private void onSetButtonClick(View v) {

        trySetWallpaper();

    }

    public void goBack() {

        closeScreen();

    }

    public void closeScreen() {

        MainActivity mainActivity = this.activity;

        if (mainActivity != null) {

            mainActivity.goHome();

        }

    }

    private void onBackButtonClick(View v) {

        goBack();

    }

    private void onSoundToggled(CompoundButton buttonView, boolean isChecked) {

        try {

            activity.putPrefBoolean("lockscreen_wp_vwp_enable_sound", isChecked);

            AnalyticsLogger.logVideoRcm(new AnalyticsEvent("VideoRcmActions", isChecked ? "EnableSound" : "DisableSound"));

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void confirmUnlock(Action action) {

        try {

            // Only onUnlocked goes on to save the video and run the action; cancelling just logs.
            activity.showUnlockAd(R.string.title_unlock_video, R.string.msg_notice_unlock_video, false, "DetailVideoRcm", new UnlockListener() {

                @Override
                public void onUnlocked() {

                    saveVideo(action);

                    AnalyticsLogger.logVideoRcm(new AnalyticsEvent("VideoRcmActUnlocked", MediaUtils.stripExtension(videoEntity.getFileName())));

                }

                @Override
                public void onCancel() {

                    AnalyticsLogger.logVideoRcm(new AnalyticsEvent("VideoRcmActions", "CancelUnlock"));

                }

            });

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void trySetWallpaper() {

        try {

            // The file must already be in the download or temp directory, and then the network
            // must be available; either failure stops here, and isVideoNotReady shows its own
            // toast.
            if (isVideoNotReady()) {

                return;

            }

            if (!activity.checkNetwork()) {

                return;

            }

            // Images skip the save flow and pick a target in SetWallpaperDialog, logging nothing
            // on this path.
            if (!videoEntity.isVideo()) {

                showSetDialog();

                return;

            }

            Action applyTask = this::applyLockscreenWallpaper;

            // A downloaded item whose file is still in the download directory applies at once; if
            // the file is gone, it is saved again first. Premium users or an unlocked album save
            // without an ad, and everyone else goes through confirmUnlock.
            if (videoEntity.isDownloaded()) {

                if (activity.existsInDlDir(videoEntity.getFileName())) {

                    applyTask.run();

                } else {

                    saveVideo(applyTask);

                }

            } else if (activity.isPremium() || activity.isAlbumUnlocked()) {

                saveVideo(applyTask);

            } else {

                confirmUnlock(applyTask);

            }

            // Logged as soon as the action is dispatched, before any save or unlock finishes, so
            // the event name reflects the download state at tap time.
            AnalyticsLogger.logVideoRcm(new AnalyticsEvent(videoEntity.isDownloaded() ? "VideoRcmActSetDLed" : "VideoRcmActSet",

                    MediaUtils.stripExtension(videoEntity.getFileName())));

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void saveVideo(Action onSuccess) {

        try {

            activity.showProgress(R.string.msg_saving_video);

            runAsync(new AsyncTask<Boolean>() {

                @Override

                public Boolean doInBackground() {

                    try {

                        if (videoEntity == null) {

                            return false;

                        }

                        File dir = new File(activity.getVideoDlDir(), videoEntity.getFileName());

                        File temp = new File(activity.getVideoTmpDir(), videoEntity.getFileName());

                        // A cached temp file is moved into the download directory; the exists
                        // check below catches a failed rename as well as a missing file.
                        if (temp.exists()) {

                            temp.renameTo(dir);

                        }

                        if (!dir.exists()) {

                            return false;

                        }

                        AlbumLoader.VideoRcmDao dao = AlbumLoader.getInstance().getVideoRcmDao();

                        // The new download index is one past the activity's current total; with 4
                        // downloads it becomes 5.
                        int nextCount = activity.getTotalDownloaded() + 1;

                        boolean success = dao.markDownloaded(videoEntity.id, nextCount, activity.isPremium());

                        // The entity fields and the activity counter change only after the DAO
                        // reports success.
                        if (success) {

                            videoEntity.isDLed = 1;

                            videoEntity.indexDLed = nextCount;

                            videoEntity.saveByPremium = activity.isPremium() ? 1 : 0;

                            activity.countVideoDownload(videoEntity.saveByPremium == 1);

                            return true;

                        }

                        return false;

                    } catch (Throwable th) {

                        th.printStackTrace();

                        return false;

                    }

                }

                @Override

                public void onPostExecute(Boolean success) {

                    try {

                        // The progress shown by saveVideo is dismissed here on both success and
                        // failure.
                        activity.dismissProgress();

                        if (success != null && success) {

                            // Playback restarts from the download-directory copy, since the temp
                            // file was moved there; player must already exist. onSuccess runs
                            // after that.
                            playVideo(activity.getVideoDlFile(videoEntity.getFileName()));

                            if (onSuccess != null) {

                                onSuccess.run();

                            }

                            binding.lockBadge.setVisibility(View.GONE);

                        } else {

                            showToast(R.string.msg_has_error);

                        }

                    } catch (Throwable th) {

                        th.printStackTrace();

                    }

                }

            });

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void showPlayerLayout() {

        binding.playerView.setVisibility(View.VISIBLE);

        binding.progressView.setVisibility(View.GONE);

        binding.thumbnailView.setVisibility(View.GONE);

        // Playback starts only when the activity is not paused; otherwise the player stays ready
        // without playing.
        if (!activity.paused) {

            player.setPlayWhenReady(true);

        }

    }

    private void onCacheResult(String id, boolean success, File file) {

        try {

            // Download results that arrive after the view is gone or while the screen is finishing
            // are dropped.
            if (getView() == null || isFinishing()) {

                return;

            }

            if (success && file != null && file.exists()) {

                showMediaFile(file);

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    private void applyLockscreenWallpaper() {

        try {

            // Runs only after the file was found in or saved to the download directory. The JSON
            // holds that path under p and the entity's colW and colH under w and h.
            JSONObject infoJson = new JSONObject();

            infoJson.put("p", activity.getVideoDlFile(videoEntity.getFileName()).getAbsolutePath());

            infoJson.put("w", videoEntity.colW);

            infoJson.put("h", videoEntity.colH);

            activity.savePref(new StringConfigItem("lockscreen_wp_vwp_current_info", infoJson.toString()));

            // When lockScreenActive is set, the new info is only saved and confirmed with a toast;
            // otherwise the live wallpaper picker opens.
            if (activity.lockScreenActive) {

                showToast(R.string.load_photo_success);

            } else {

                openLiveWallpaperPicker();

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public void openLiveWallpaperPicker() {

        try {

            // pendingNative is raised before leaving for the picker unless AdManager skips the
            // delay, and it is cleared if neither picker can be opened.
            if (!AdManager.getInstance().isSkipDelayForSetWp()) {

                AdManager.getInstance().pendingNative = true;

            }

            // First tries to preselect VWPService in the change-live-wallpaper screen, then falls
            // back to the generic chooser; only if both throw is an error toast shown.
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)

                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,

                            new ComponentName(activity, VWPService.class))

                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (Exception e) {

            e.printStackTrace();

            try {

                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)

                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } catch (Exception innerEx) {

                innerEx.printStackTrace();

                Toast.makeText(activity, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();

                AdManager.getInstance().pendingNative = false;

            }

        }

    }

    public final boolean isVideoNotReady() {

        if (!activity.existsInDlDir(videoEntity.getFileName()) && !activity.existsInTmpDir(videoEntity.getFileName())) {

            showToast(R.string.msg_video_not_ready);

            return true;

        }

        return false;

    }

    public final void loadPreview(VideoItem entity) {

        // Preference order: the download copy, then the temp copy, then a network fetch whose
        // result reaches onCacheResult while the thumbnail shows.
        if (activity.existsInDlDir(entity.getFileName())) {

            showMediaFile(activity.getVideoDlFile(entity.getFileName()));

        } else if (activity.existsInTmpDir(entity.getFileName())) {

            showMediaFile(activity.getVideoTmpFile(entity.getFileName()));

        } else {

            binding.thumbnailView.setVisibility(View.VISIBLE);

            ImageLoader.load(binding.thumbnailView, entity.thumbnailUrl);

            activity.downloadVideo(entity, this::onCacheResult);

        }

        // Runs whichever branch loaded the preview, for items not downloaded when the user is
        // neither premium nor ad-blocked.
        if (!entity.isDownloaded() && !activity.isPremium() && !activity.isAdBlocked()) {

            activity.checkToShowBanner();

        }

    }

    public final void showSetDialog() {

        try {

            if (setDialog == null) {

                // Built once with applyWallpaperAction as its callback and reused on later taps.
                setDialog = new SetWallpaperDialog(activity, true, this::applyWallpaperAction);

            }

            setDialog.show();

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void applyWallpaperAction(WallpaperTarget target) {

        try {

            if (activity == null) {

                return;

            }

            if (!activity.checkNetwork()) {

                return;

            }

            File file;

            if (activity.existsInDlDir(videoEntity.getFileName())) {

                file = activity.getVideoDlFile(videoEntity.getFileName());

            } else {

                file = activity.getVideoTmpFile(videoEntity.getFileName());

            }

            // CROP hands the file URI to the activity's crop screen, tagged with this fragment's
            // id; any other target is applied directly.
            if (target == WallpaperTarget.CROP) {

                activity.openCrop(getFragmentId(), Uri.fromFile(file));

            } else {

                activity.setAsWallpaper(file, target, null);

            }

            // The label carries a p prefix, which separates these image sets from the video sets
            // logged by trySetWallpaper.
            AnalyticsLogger.logVideoRcm(new AnalyticsEvent(videoEntity.isDownloaded() ? "VideoRcmActSetDLed" : "VideoRcmActSet",

                    "p" + MediaUtils.stripExtension(videoEntity.getFileName())));

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void dismissDialog() {

        if (setDialog != null) {

            setDialog.dismiss();

        }

    }

    private void updateLoadingViews(Boolean isLoaded) {

        try {

            // Only a successful load swaps the thumbnail and progress views for photoView; a
            // failed load leaves them showing.
            if (isLoaded) {

                binding.photoView.setVisibility(View.VISIBLE);

                binding.thumbnailView.setVisibility(View.GONE);

                binding.progressView.setVisibility(View.GONE);

            }

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void showMediaFile(File file) {

        try {

            if (!videoEntity.isVideo()) {

                // Images load into photoView at the real screen width, with updateLoadingViews
                // called when loading ends.
                ImageLoader.loadFile(binding.photoView, file, R.drawable.bg_img_full_detail, DeviceFlags.getInstance().getRealScreenSize(activity).x, this::updateLoadingViews);

                return;

            }

            // A player from an earlier call is released before it is replaced.
            if (player != null) {

                player.release();

            }

            player = new ExoPlayer.Builder(activity).setRenderersFactory(new DefaultRenderersFactory(activity)).build();

            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            // Autoplay stays off so that playback starts only from showPlayerLayout once the
            // player reports ready.
            player.setPlayWhenReady(false);

            player.addListener(new Player.Listener() {

                @Override

                public void onPlaybackStateChanged(int state) {

                    // 3: ready to play
                    if (state == Player.STATE_READY) {

                        try {

                            showPlayerLayout();

                        } catch (Throwable th) {

                            th.printStackTrace();

                        }

                    }

                }

            });

            binding.playerView.setPlayer(player);

            playVideo(file);

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }

    public final void playVideo(File file) {

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(activity, "VideoWallpaper"))

                .createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));

        // Replaces any current media with a progressive source for the local file and prepares it;
        // readiness then reaches showPlayerLayout through the listener set in showMediaFile.
        player.setMediaSource(mediaSource);

        player.prepare();

    }

}
