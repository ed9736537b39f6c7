/*
 * Gathers the views of the activity_rcm_app layout: inflate creates the layout with no parent and
 * passes its root to bind, which finds the list and back button by id and wraps the three views
 * together.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_rcm_app layout.
 */
public final class ActivityRcmAppBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Button btnBack;

    public ActivityRcmAppBinding(LinearLayout root, RecyclerView recyclerView, Button btnBack) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.btnBack = btnBack;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityRcmAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_rcm_app, null, false));
    }

    public static ActivityRcmAppBinding bind(View rootView) {
        // The root must be a LinearLayout or this cast throws; an id missing from the layout
        // leaves its field null.
        return new ActivityRcmAppBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.btnBack));
    }
}
