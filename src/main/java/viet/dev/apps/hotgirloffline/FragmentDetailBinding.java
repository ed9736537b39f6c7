/*
 * Holds direct references to the views of the detail screen's layout, so callers look each one up
 * only once. bind casts the given view to RelativeLayout as the root and finds the other nine
 * views by id; the constructor only stores them.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import viet.dev.apps.hotgirloffline.views.ProgressWheel;

/**
 * Binding for the fragment_detail_video_rcm layout.
 */
public final class FragmentDetailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button backButton;
    public final FrameLayout setButton;
    public final TextView lockBadge;
    public final ProgressWheel progressView;
    public final TextView setButtonTitle;
    public final Switch soundSwitch;
    public final ImageView thumbnailView;
    public final ImageView photoView;
    public final PlayerView playerView;

    public FragmentDetailBinding(RelativeLayout root, Button backButton, FrameLayout setButton, TextView lockBadge, ProgressWheel progressView, TextView setButtonTitle, Switch soundSwitch, ImageView thumbnailView, ImageView photoView, PlayerView playerView) {
        this.root = root;
        this.backButton = backButton;
        this.setButton = setButton;
        this.lockBadge = lockBadge;
        this.progressView = progressView;
        this.setButtonTitle = setButtonTitle;
        this.soundSwitch = soundSwitch;
        this.thumbnailView = thumbnailView;
        this.photoView = photoView;
        this.playerView = playerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentDetailBinding bind(View rootView) {
        // findViewById returns null for an id the layout does not contain, and that field is then
        // null. The root cast throws ClassCastException if the view is not a RelativeLayout. Each
        // child is cast to its parameter's type by generic inference, so a view of another type
        // also fails here with ClassCastException.
        return new FragmentDetailBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.backButton),
                rootView.findViewById(R.id.setButton),
                rootView.findViewById(R.id.lockBadge),
                rootView.findViewById(R.id.progressView),
                rootView.findViewById(R.id.setButtonTitle),
                rootView.findViewById(R.id.soundSwitch),
                rootView.findViewById(R.id.thumbnailView),
                rootView.findViewById(R.id.photoView),
                rootView.findViewById(R.id.playerView));
    }
}
