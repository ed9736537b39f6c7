/*
 * Tests detail pieces without the start flow. These are VideoDownloader against a ContentServer
 * over a temp folder, VWPService's engine playing the stored video, and MediaUtils.setWallpaper
 * scaling and cropping a picture. The last piece is OpusPacketUtil timing a packet in hand-built
 * Ogg pages. During the download test, the test instance itself subscribes to the default EventBus
 * to collect DownloadStateEvent progress values. assertSize, inBackground and waitFor are the
 * helpers these tests share.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import server.ContentServer;
import viet.dev.apps.hotgirloffline.videorcm.livevideo.VWPService;

@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Events can be posted from the download's worker thread, so the test thread reads a list that
     * is safe to grow concurrently.
     */
    public final List<Integer> progress = new CopyOnWriteArrayList<>();

    @Before
    public void freshSingletons() {
        // the screen size and the stored values of an earlier test are cached in singletons
        StartTestSupport.freshSingletons();
    }

    @Subscribe
    public void onDownloadState(DownloadStateEvent event) {
        progress.add(event.progress);
    }

    @Test
    public void aDownloadArrivesThroughATmpFileWithProgressAndACancelledOneLeavesNothing() throws Exception {
        File served = folder.newFolder("served");
        // 40000 bytes is enough for more than one progress event, as the later assert on
        // progress.size() expects.
        byte[] body = new byte[40000];
        Arrays.fill(body, (byte) 7);
        Files.write(new File(served, "a.mp4").toPath(), body);
        File outDir = folder.newFolder("MyVideoTmpDL");
        ContentServer server = new ContentServer(served, 0);
        server.start();
        EventBus.getDefault().register(this);
        try {
            LinkedHashMap<String, PendingTask> pendingTasks = new LinkedHashMap<>();
            AtomicReference<File> result = new AtomicReference<>();
            // The callback receives the final file on success and outDir on failure, so result
            // becomes non-null either way and the wait ends. The equals check then tells the two
            // apart. The returned key names this download's entry in pendingTasks.
            String key = VideoDownloader.download(new TaskExecutor(), pendingTasks, server.getBaseUrl() + "/a.mp4",
                    outDir, "a.mp4", body.length, "dlVideo", (id, success, file) -> result.set(success ? file : outDir));
            assertTrue(pendingTasks.containsKey(key));
            waitFor(() -> result.get() != null);

            assertEquals(new File(outDir, "a.mp4"), result.get());
            assertArrayEquals(body, Files.readAllBytes(result.get().toPath()));
            assertFalse(new File(outDir, "tmp_a.mp4").exists());
            // The last progress value must be 100, and the finished download must have left
            // pendingTasks.
            assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
            assertTrue(progress.size() > 1);
            assertTrue(pendingTasks.isEmpty());

            // leaving the screen runs the pending task: the download stops and reports nothing
            List<BackgroundTask<?>> held = new ArrayList<>();
            // This executor keeps tasks instead of running them, so the test chooses the order:
            // the pending cancel runs first, then the held download.
            TaskExecutor heldRunner = new TaskExecutor() {
                @Override
                public <T> void execute(BackgroundTask<T> task) {
                    held.add(task);
                }
            };
            AtomicReference<Boolean> reported = new AtomicReference<>();
            String secondKey = VideoDownloader.download(heldRunner, pendingTasks, server.getBaseUrl() + "/a.mp4",
                    outDir, "b.mp4", 0, "dlVideo", (id, success, file) -> reported.set(success));
            pendingTasks.get(secondKey).run();
            held.get(0).execute();
            // Idling delivers anything posted to the main looper. reported staying null means the
            // cancelled download never called back, and neither b.mp4 nor its tmp_ file exists.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(reported.get());
            assertFalse(new File(outDir, "b.mp4").exists());
            assertFalse(new File(outDir, "tmp_b.mp4").exists());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }

    @Test
    public void theLiveWallpaperLoopsTheSavedVideoWithSoundAsThePrefSays() throws Exception {
        String path = folder.newFile("v.mp4").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VWPService service = Robolectric.buildService(VWPService.class).create().get();
        // the store's file, as the detail writes the chosen video into it
        service.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("lockscreen_wp_vwp_current_info", new JSONObject().put("p", path).put("w", 720).put("h", 1280).toString())
                .putBoolean("lockscreen_wp_vwp_enable_sound", false).commit();
        VWPService.VideoEngine engine = (VWPService.VideoEngine) service.onCreateEngine();
        SurfaceHolder holder = new SurfaceView(service).getHolder();

        // Surface creation starts the stored path looping, with left volume 0 because sound is
        // off.
        engine.onSurfaceCreated(holder);
        MediaPlayer player = engine.player;
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(path, engine.playingPath);
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        // The player pauses when hidden. The sound pref is switched on before it shows again, and
        // the same player resumes at volume 1, so the pref is read on each visibility change.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        ConfigStore.getInstance().save(Arrays.asList(new BoolConfigItem("lockscreen_wp_vwp_enable_sound", true)));
        engine.onVisibilityChanged(true);
        assertEquals(player, engine.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(1f, shadow.getLeftVolume(), 0f);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void aCropIsScaledOntoTheFullPictureAndNarrowedToTheScreenShape() throws Exception {
        // a 2000 x 4000 picture cropped on a copy shown at 1000 x 2000, for a 400 x 800 screen
        File picture = folder.newFile("p.png");
        // The shown copy is half size, so the factor is 2. The 300 x 600 crop becomes 600 x 1200
        // on the full picture, already 1:2 like the 400 x 800 screen, so nothing is narrowed.
        ImageIO.write(new BufferedImage(2000, 4000, BufferedImage.TYPE_INT_RGB), "png", picture);
        Context context = RuntimeEnvironment.getApplication();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(context));

        // setWallpaper runs on a separate thread and must return true within 30 seconds.
        assertTrue(inBackground(() -> MediaUtils.setWallpaper(context, picture, WallpaperTarget.HOME_SCREEN,
                new WallpaperCrop(100, 200, 300, 600, 1000, 2000))));
        assertSize(600, 1200, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        // narrower than the screen: 200 x 600 keeps the screen's shape, 200 x 400
        assertTrue(inBackground(() -> MediaUtils.setWallpaper(context, picture, WallpaperTarget.LOCK_SCREEN,
                new WallpaperCrop(0, 0, 100, 300, 1000, 2000))));
        assertSize(200, 400, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        // no crop: the picture at screen size on both screens
        assertTrue(inBackground(() -> MediaUtils.setWallpaper(context, picture, WallpaperTarget.BOTH, null)));
        assertSize(400, 800, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSize(400, 800, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void anOpusPageAfterLongHeaderPagesIsTimedFromItsOwnFirstPacket() {
        // head page: one 19-byte segment; tags page: one 200-byte segment; audio page: 200
        // segments, then a 20 ms packet (TOC 0xF8)
        ByteBuffer pages = ByteBuffer.allocate(504);
        // Following the Ogg page layout, each header is 27 bytes: byte 5 is the header type (0x02
        // starts the stream), byte 26 is the segment count, and the lacing values follow. The tags
        // page therefore starts at 27 + 1 + 19 = 47, and the audio page at 47 + 27 + 1 + 200 =
        // 275.
        pages.put(5, (byte) 0x02).put(26, (byte) 1).put(27, (byte) 19);
        pages.put(47 + 26, (byte) 1).put(47 + 27, (byte) 200);
        // The audio page's 200 lacing entries fill offsets 302 to 501, so the TOC byte sits at
        // 502. A 20 ms packet at Opus's 48 kHz is 960 samples.
        pages.put(275 + 26, (byte) 200).put(275 + 27 + 200, (byte) 0xF8);

        assertEquals(960, OpusPacketUtil.getPacketSampleCount(pages));
    }

    public static void assertSize(int width, int height, Bitmap bitmap) {
        // Comparing "WxH" strings puts both numbers in one failure message.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static <T> T inBackground(Callable<T> work) throws Exception {
        // An exception thrown by work comes back wrapped in ExecutionException, and a slower
        // result throws TimeoutException.
        return Executors.newSingleThreadExecutor().submit(work).get(30, TimeUnit.SECONDS);
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds. It
        // returns without failing when time runs out, leaving the test's own asserts to report
        // what did not happen.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
