/*
 * Sets up a SwipeDismissBehavior for start-to-end swipes and allows swiping only on
 * DismissibleBarLayout views. Touch handling pauses the BarTimeoutManager timeout for
 * touchListener when a press lands inside the child, and resumes it on release or cancel.
 * touchListener must be assigned before touches arrive, or null is passed to the manager.
 */
package viet.dev.apps.hotgirloffline;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissHelper {

    public BarTimeoutManager.Callback touchListener;

    public SwipeDismissHelper(SwipeDismissBehavior<?> behavior) {
        behavior.K(0.1f);
        behavior.J(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    public boolean canSwipe(View view) {
        return (view instanceof DismissibleBarLayout);
    }

    public void handleTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the child pauses nothing, yet a later up or cancel still calls
                // resumeTimeout.
                if (parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
                    BarTimeoutManager.getInstance().pauseTimeout(touchListener);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BarTimeoutManager.getInstance().resumeTimeout(touchListener);
        }
    }
}
