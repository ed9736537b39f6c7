package viet.dev.apps.hotgirloffline;

import android.view.View;

/**
 * A hand-written view binding: the views of one layout, reached from its root.
 */
public interface ViewBinding {
    /**
     * Passed to RecyclerView.ViewHolder as its item view, as VideoViewHolder does.
     */
    View getRoot();
}
