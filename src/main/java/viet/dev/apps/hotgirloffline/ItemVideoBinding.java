/*
 * Inflates or wraps the item_video layout and keeps its root frame, thumbnail image and badge text
 * for a grid cell to fill.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the item_video layout.
 */
public final class ItemVideoBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView thumbnail;
    public final TextView badgeView;

    public ItemVideoBinding(FrameLayout root, ImageView thumbnail, TextView badgeView) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.badgeView = badgeView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off returns the layout's own root for bind to cast to FrameLayout,
        // while the parent still lets the root's layout params be resolved.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            // The view is added by hand only when asked; a RecyclerView holder must pass false,
            // since the list attaches cells itself.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoBinding bind(View rootView) {
        return new ItemVideoBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.thumbnail),
                rootView.findViewById(R.id.badgeView));
    }
}
