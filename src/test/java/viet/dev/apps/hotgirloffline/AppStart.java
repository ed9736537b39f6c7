/*
 * Drives the app from its launcher activity through up to five screens under Robolectric, building
 * each screen from the intent the previous one started. Meanwhile a ContentServer serves a local
 * folder, and the remote config URL points at it unless set. For each screen the loop idles the
 * main looper in 100 ms steps until an activity start is recorded or the time runs out. It then
 * prints the visible texts and writes a PNG, and does the same for a showing dialog whose context
 * leads back to that activity. The run stops at the first screen that starts nothing, or that
 * starts an intent without a component.
 */
package viet.dev.apps.hotgirloffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import server.ContentServer;
import viet.dev.apps.hotgirloffline.activities.SplashActivity;

/**
 * The start: runs the launcher activity under Robolectric (the host) against the content server
 * stand-in, follows every activity it starts, prints each one's name and visible texts and writes
 * a PNG of its screen under target/start/. Settings: -Dcontent.dir (the folder served, default
 * sample), -Dremote.config.url (default the served remote_config.json), -Dstart.seconds (how long
 * each screen runs, default 20). A dialog showing over a screen is printed (and drawn) after it.
 * Not part of the test run: `mvn -B test -Pstart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // the splash's loading balls animate without end: frames advance the clock, so idling ends
        ShadowChoreographer.setPaused(true);
        // At 16 ms per frame, idling for a fixed span runs a bounded number of frames, about 60
        // per simulated second.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the host's part: a device has its own id, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        // The served folder comes from -Dcontent.dir, relative to the working directory, with
        // sample as the default. The URLs used are taken from getBaseUrl.
        ContentServer server = new ContentServer(new File(System.getProperty("content.dir", "sample")), 0);
        server.start();
        try {
            // The property is set only when absent, so -Dremote.config.url can point the app
            // elsewhere. Either way it is set before the first activity is built.
            if (System.getProperty("remote.config.url") == null) {
                System.setProperty("remote.config.url", server.getBaseUrl() + "/remote_config.json");
            }
            System.out.println("content server: " + server.getBaseUrl() + ", remote config: "
                    + System.getProperty("remote.config.url"));
            // Long.getLong falls back to 20 when the property is missing or not a number.
            long seconds = Long.getLong("start.seconds", 20);
            Intent next = new Intent(Intent.ACTION_MAIN);
            Class<? extends Activity> type = SplashActivity.class;
            File out = new File("target/start");
            out.mkdirs();
            // The cap of five ends a chain of screens that keep starting one another.
            for (int screen = 1; type != null && screen <= 5; screen++) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                Activity activity = controller.get();
                Intent started = null;
                long end = System.currentTimeMillis() + seconds * 1000;
                // Each pass idles 100 ms of looper time, then sleeps 20 ms of real time so
                // background threads can post their results. getNextStartedActivity takes the
                // intent off the queue, which is why it is kept in started.
                while (System.currentTimeMillis() < end && started == null) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                    started = shadowOf(activity).getNextStartedActivity();
                }
                // One more idle lets work posted after the start, or after the deadline, settle
                // before the screen is captured.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                report(screen, activity, out);
                if (started == null || started.getComponent() == null) {
                    break;
                }
                next = started;
                // The next class comes from the intent's component name. A name not on the
                // classpath throws, ending the run, and the finally block still stops the server.
                type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // The previous screen is paused and stopped, not destroyed, as happens when an app
                // moves on to a new activity.
                controller.pause().stop();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the activity name (marked if finishing) and its texts, then writes the screenshot
     * named screen number, dash, simple class name. For example, screen 1 of SplashActivity gives
     * 1-SplashActivity.png.
     */
    private static void report(int screen, Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== activity " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
        draw(root, new File(out, screen + "-" + activity.getClass().getSimpleName() + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog from an earlier screen, so only a showing dialog
        // whose context leads back to this activity is reported.
        if (dialog != null && dialog.isShowing() && belongsTo(dialog, activity)) {
            View dialogRoot = dialog.getWindow().getDecorView();
            texts.clear();
            collectTexts(dialogRoot, texts);
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
            for (String text : texts) {
                System.out.println("      " + text);
            }
            draw(dialogRoot, new File(out, screen + "-" + activity.getClass().getSimpleName() + "-dialog.png"));
        }
    }

    private static boolean belongsTo(Dialog dialog, Activity activity) {
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until it reaches this exact
        // activity instance or a context that is not a wrapper.
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private static void draw(View root, File png) throws Exception {
        // A view that has not been laid out has zero size, which Bitmap.createBitmap rejects, so
        // such a screen gets no file.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("   screen: " + png.getPath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees are skipped. Texts are collected depth-first in child order, and empty
        // TextViews add nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
