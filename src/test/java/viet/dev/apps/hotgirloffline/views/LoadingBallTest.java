/*
 * Checks LoadingBall's chain of balls. animateBall(n) shows and animates ball n, and 150 ms later
 * the next one, wrapping from ball 8 to ball 1. The chain stops once the view leaves its window,
 * and an index such as 42 starts at ball 1. Setup pauses frames at a 16 ms delay and attaches the
 * view to an activity, so the clock moves only as far as a test idles.
 */
package viet.dev.apps.hotgirloffline.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingBallTest {

    private LoadingBall loading;

    @Before
    public void attachToAWindow() {
        // frames advance the clock, so the endless ball loop only runs as far as a test idles
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with a null attribute set, then made the activity's content.
        loading = new LoadingBall(activity, null);
        activity.setContentView(loading);
        // the first frame attaches the views to the window
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theNextBallStarts150MsLater() {
        loading.animateBall(1);
        assertEquals(View.VISIBLE, loading.ball1.getVisibility());
        assertNotNull(loading.ball1.getAnimation());
        // Only the ball just started animates until the delay passes.
        assertNull(loading.ball2.getAnimation());

        // Idling 150 ms runs the step that starts ball 2, and no further, so ball 3 has no
        // animation yet.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, loading.ball2.getVisibility());
        assertNotNull(loading.ball2.getAnimation());
        assertNull(loading.ball3.getAnimation());
    }

    @Test
    public void afterTheLastBallTheFirstComesAgain() {
        loading.animateBall(8);
        assertEquals(View.VISIBLE, loading.ball8.getVisibility());
        // Ball 1 has no animation until the 150 ms delay has passed.
        assertNull(loading.ball1.getAnimation());

        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, loading.ball1.getVisibility());
        assertNotNull(loading.ball1.getAnimation());
    }

    @Test
    public void theLoopStopsWhenTheBallsLeaveTheWindow() {
        loading.animateBall(1);
        ((ViewGroup) loading.getParent()).removeView(loading);

        // With the view detached, the posted step starts no animation on ball 2.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertNull(loading.ball2.getAnimation());
    }

    @Test
    public void anIndexOutOfRangeStartsAtTheFirstBall() {
        loading.animateBall(42);
        assertEquals(View.VISIBLE, loading.ball1.getVisibility());
        // Out of range, the chain starts at ball 1, and ball 2 waits for the delay.
        assertNull(loading.ball2.getAnimation());
    }
}
