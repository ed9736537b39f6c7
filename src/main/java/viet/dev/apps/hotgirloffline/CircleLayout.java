/*
 * A ConstraintLayout that places its children evenly around a circle of a given radius about the
 * view with id circleCenter, on a white background with fully rounded corners. Children tagged
 * "skip" and the center view keep their own constraints. Adding or removing a child posts one
 * relayout to the view's handler, while the end of inflation and setRadius relayout at once.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class CircleLayout extends ConstraintLayout {

    /**
     * Posted by scheduleLayout and kept as a single instance so that removeCallbacks can drop a
     * pending copy.
     */
    public final Runnable layoutRunnable;
    public int radius;
    public ShapeBackgroundDrawable backgroundDrawable;

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(Layouts.circleLayout, this);
        ViewHelper.setBackground(this, createBackground());

        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.circleLayout,
                defStyleAttr, 0);

        // Radius in pixels from the circleLayoutRadius attribute; it is 0 when the attribute is
        // absent, which stacks every arranged child on the center.
        radius = attributes.getDimensionPixelSize(Styleables.circleLayoutRadius, 0);

        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                arrangeChildren();
            }
        };
        attributes.recycle();

    }

    public static boolean isSkipped(View v) {
        return "skip".equals(v.getTag());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ConstraintSet addresses views by id, so a child without one gets a generated id before
        // it is arranged.
        if (child.getId() == View.NO_ID) {
            child.setId(ViewHelper.generateViewId());
        }

        scheduleLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        scheduleLayout();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the shape drawable instead of replacing it, so the rounded background shape is
        // kept.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
    }


    public final Drawable createBackground() {
        backgroundDrawable = new ShapeBackgroundDrawable();
        // A corner size of half the side makes the corners fully round.
        backgroundDrawable.setCornerSize(new FractionalCornerSize(.5f));
        backgroundDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        return backgroundDrawable;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        arrangeChildren();
    }

    public void arrangeChildren() {
        final int childCount = getChildCount();
        // Starts at 1 to leave out the center view, which the loop below skips but isSkipped does
        // not count. With 6 children, one of them the center and one tagged skip, skipCount is 2
        // and the remaining 4 are placed 90 degrees apart: 0, 90, 180 and 270.
        int skipCount = 1;
        for (int i = 0; i < childCount; i++) {
            if (isSkipped(getChildAt(i))) {
                skipCount++;
            }
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        float rotate = 0f;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int childId = child.getId();
            if (childId == ViewIds.circleCenter || isSkipped(child)) {
                continue;
            }
            constraintSet.constrainCircle(child.getId(), ViewIds.circleCenter, radius, rotate);
            rotate += 360f / (childCount - skipCount);
        }
        constraintSet.applyTo(this);
    }

    public final void scheduleLayout() {
        final Handler handler = getHandler();
        if (handler != null) {
            // Removing a pending run first means that several adds or removals before it runs
            // cause only one arrangement; with no handler the view is not attached, and nothing is
            // posted.
            handler.removeCallbacks(layoutRunnable);
            handler.post(layoutRunnable);
        }
    }
}
