/*
 * Holds the views of one recommended-app row, looked up once by bind so a caller can fill the
 * icon, name, description and install button without further lookups.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the item_app_recommend layout.
 */
public final class ItemAppRecommendBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvDescription;
    public final Button btnInstall;

    public ItemAppRecommendBinding(LinearLayout root, ImageView ivIcon, TextView tvName, TextView tvDescription, Button btnInstall) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
        this.btnInstall = btnInstall;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemAppRecommendBinding bind(View rootView) {
        // The root must itself be a LinearLayout or the cast throws; each child is found by id
        // under it, so a missing id leaves that field null rather than failing here.
        return new ItemAppRecommendBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ivIcon),
                rootView.findViewById(R.id.tvName),
                rootView.findViewById(R.id.tvDescription),
                rootView.findViewById(R.id.btnInstall));
    }
}
