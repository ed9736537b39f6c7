/*
 * Inflates the main_activity layout and keeps its root and the frame that holds the main content.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Binding for the main_activity layout.
 */
public final class MainActivityBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout mainContainer;

    public MainActivityBinding(RelativeLayout root, FrameLayout mainContainer) {
        this.root = root;
        this.mainContainer = mainContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes from the XML are dropped, and nothing is
        // attached here.
        return bind(inflater.inflate(R.layout.main_activity, null, false));
    }

    public static MainActivityBinding bind(View rootView) {
        return new MainActivityBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.mainContainer));
    }
}
