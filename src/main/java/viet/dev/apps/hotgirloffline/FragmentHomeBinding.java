/*
 * View references for the home screen's layout: the grid, the empty and notice texts, a settings
 * button, and an album picker made of a toggle row, an arrow, a list and a title. bind takes the
 * inflated root, which must be a RelativeLayout, and looks up the eight children once by id.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the fragment_home layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView noticeView;
    public final Button settingsButton;
    public final LinearLayout albumToggle;
    public final TextView arrowIcon;
    public final ListView albumList;
    public final TextView albumTitle;

    public FragmentHomeBinding(RelativeLayout root, RecyclerView recyclerView, TextView emptyView, TextView noticeView, Button settingsButton, LinearLayout albumToggle, TextView arrowIcon, ListView albumList, TextView albumTitle) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.noticeView = noticeView;
        this.settingsButton = settingsButton;
        this.albumToggle = albumToggle;
        this.arrowIcon = arrowIcon;
        this.albumList = albumList;
        this.albumTitle = albumTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentHomeBinding bind(View rootView) {
        // The lookups happen once here, so code holding the binding reads fields instead of
        // searching the view tree. A missing id yields a null field, and a view of another type
        // throws ClassCastException.
        return new FragmentHomeBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.emptyView),
                rootView.findViewById(R.id.noticeView),
                rootView.findViewById(R.id.settingsButton),
                rootView.findViewById(R.id.albumToggle),
                rootView.findViewById(R.id.arrowIcon),
                rootView.findViewById(R.id.albumList),
                rootView.findViewById(R.id.albumTitle));
    }
}
