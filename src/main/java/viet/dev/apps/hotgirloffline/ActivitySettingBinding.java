/*
 * Gathers the views of the activity_setting layout in the same way: inflate builds the layout
 * detached from any parent and bind resolves each child by id. A screen then reaches the debug
 * section, the two config switches, the buttons and the version text through one object rooted at
 * the ScrollView.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Binding for the activity_setting layout.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ScrollView root;
    public final LinearLayout layoutDebug;
    public final Switch swTestConfig;
    public final Switch swUseLocalConfig;
    public final Button btnEditLocalConfig;
    public final Button btnBack;
    public final Button btnRcmApp;
    public final Button btnRate;
    public final Button btnShare;
    public final Button btnPolicy;
    public final TextView tvVersion;

    public ActivitySettingBinding(ScrollView root, LinearLayout layoutDebug, Switch swTestConfig, Switch swUseLocalConfig, Button btnEditLocalConfig, Button btnBack, Button btnRcmApp, Button btnRate, Button btnShare, Button btnPolicy, TextView tvVersion) {
        this.root = root;
        this.layoutDebug = layoutDebug;
        this.swTestConfig = swTestConfig;
        this.swUseLocalConfig = swUseLocalConfig;
        this.btnEditLocalConfig = btnEditLocalConfig;
        this.btnBack = btnBack;
        this.btnRcmApp = btnRcmApp;
        this.btnRate = btnRate;
        this.btnShare = btnShare;
        this.btnPolicy = btnPolicy;
        this.tvVersion = tvVersion;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached anywhere, so the caller is left to attach the
        // returned root view itself.
        return bind(inflater.inflate(R.layout.activity_setting, null, false));
    }

    public static ActivitySettingBinding bind(View rootView) {
        // Arguments follow the constructor's order, so adding a view means adding it here, to the
        // constructor and to the fields in the same position; a view missing from the layout comes
        // back null rather than failing.
        return new ActivitySettingBinding((ScrollView) rootView,
                rootView.findViewById(R.id.layoutDebug),
                rootView.findViewById(R.id.swTestConfig),
                rootView.findViewById(R.id.swUseLocalConfig),
                rootView.findViewById(R.id.btnEditLocalConfig),
                rootView.findViewById(R.id.btnBack),
                rootView.findViewById(R.id.btnRcmApp),
                rootView.findViewById(R.id.btnRate),
                rootView.findViewById(R.id.btnShare),
                rootView.findViewById(R.id.btnPolicy),
                rootView.findViewById(R.id.tvVersion));
    }
}
