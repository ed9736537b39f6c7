package viet.dev.apps.hotgirloffline.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import viet.dev.apps.hotgirloffline.R;

/**
 * Loading indicator made of eight balls that are animated one after another in a loop.
 */
public class LoadingBall extends LinearLayout {


    public LoadingBall(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context mContext) {
        inflate(mContext, R.layout.loading, this);
        bindViews();
    }


    public View ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8;

    /**
     * The pending start of the next ball; removed when the balls leave the window.
     */
    public Runnable nextBall;

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop; the next animateBall starts it again.
        removeCallbacks(nextBall);
        super.onDetachedFromWindow();
    }

    /**
     * Requires the loading layout to be inflated first, or every ball stays null.
     */
    public final void bindViews() {
        ball1 = findViewById(R.id.ball_1);
        ball2 = findViewById(R.id.ball_2);
        ball3 = findViewById(R.id.ball_3);
        ball4 = findViewById(R.id.ball_4);
        ball5 = findViewById(R.id.ball_5);
        ball6 = findViewById(R.id.ball_6);
        ball7 = findViewById(R.id.ball_7);
        ball8 = findViewById(R.id.ball_8);
    }


    public class BallAnimation extends AnimationSet {
        public OnCycleEndListener listener;

        public BallAnimation(final OnCycleEndListener listener) {

            // False means each added animation keeps its own interpolator rather than sharing one
            // set by this AnimationSet.
            super(false);
            Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
            addAnimation(animation1);
            // Keeps each ball in its end-of-animation state after the animation finishes, instead
            // of snapping back.
            setFillAfter(true);
            this.listener = listener;
            // Starts the next ball shortly after this one, without waiting for the animation to end
            postDelayed(nextBall = new Runnable() {
                @Override
                public void run() {
                    listener.onCycleEnd();
                }
            }, 150);
        }
    }

    public void animateBall(final int index) {
        try {
            View view = null;
            switch (index) {
                case 1:
                    view = ball1;
                    break;
                case 2:
                    view = ball2;
                    break;
                case 3:
                    view = ball3;
                    break;
                case 4:
                    view = ball4;
                    break;
                case 5:
                    view = ball5;
                    break;
                case 6:
                    view = ball6;
                    break;
                case 7:
                    view = ball7;
                    break;
                case 8:
                    view = ball8;
                    break;
                // Any index outside 1..8 restarts the sequence at ball 1 instead of failing.
                default:
                    animateBall(1);
                    return;
            }

            // Balls may start hidden in the layout, so the first animation of each ball makes it
            // visible.
            if (!view.isShown()) {
                view.setVisibility(VISIBLE);
            }
            view.startAnimation(new BallAnimation(new OnCycleEndListener() {
                @Override
                public void onCycleEnd() {
                    // After ball 8 the chain wraps to ball 1, so the balls cycle 1 to 8 until
                    // they leave the window.
                    animateBall((index != 8) ? index + 1 : 1);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnCycleEndListener {
        void onCycleEnd();
    }
}
