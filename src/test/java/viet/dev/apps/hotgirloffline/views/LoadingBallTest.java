package viet.dev.apps.hotgirloffline.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingBallTest {

    @Test
    public void ballsLightUpOneAfterAnotherAndWrapAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingBall loading = new LoadingBall(activity, null);
        activity.setContentView(loading);
        View[] balls = {loading.ball1, loading.ball2, loading.ball3, loading.ball4,
                loading.ball5, loading.ball6, loading.ball7, loading.ball8};

        loading.animateBall(1);
        assertEquals(View.VISIBLE, balls[0].getVisibility());
        assertNotNull(balls[0].getAnimation());
        assertNull(balls[1].getAnimation());

        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, balls[1].getVisibility());
        assertNotNull(balls[1].getAnimation());
        assertNull(balls[2].getAnimation());

        ShadowLooper.idleMainLooper(150 * 6, TimeUnit.MILLISECONDS);
        assertNotNull(balls[7].getAnimation());
        // after ball 8 the chain goes back to ball 1 with a fresh animation
        android.view.animation.Animation first = balls[0].getAnimation();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(true, balls[0].getAnimation() != first);
    }

    @Test
    public void anIndexOutOfRangeStartsAtTheFirstBall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingBall loading = new LoadingBall(activity, null);
        activity.setContentView(loading);
        loading.animateBall(42);
        assertEquals(View.VISIBLE, loading.ball1.getVisibility());
        assertNull(loading.ball2.getAnimation());
    }
}
