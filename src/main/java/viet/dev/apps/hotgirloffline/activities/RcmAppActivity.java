/*
 * Lists recommended apps from RecommendedAppConfig in a RecyclerView. Tapping an item's install
 * button opens that package in the store through MediaUtils. It also logs a "ClickAppRcm"
 * analytics event, labelled with the last segment of the package name. Which description field is
 * shown is decided once in onCreate by checkInstallLabel and kept in useAltLabels, which the
 * adapter reads while binding.
 */
package viet.dev.apps.hotgirloffline.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.ImageLoader;
import viet.dev.apps.hotgirloffline.ActivityRcmAppBinding;
import viet.dev.apps.hotgirloffline.AnalyticsEvent;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.AppInfo;
import viet.dev.apps.hotgirloffline.AnalyticsLogger;
import viet.dev.apps.hotgirloffline.MediaUtils;
import viet.dev.apps.hotgirloffline.ItemAppRecommendBinding;

public class RcmAppActivity extends Activity {
    /**
     * Set once in onCreate. When true, rows show descriptionVi instead of description.
     */
    public boolean useAltLabels;

    private void onBackClicked(View view) {
        finish();
    }

    public final void openApp(String packageName) {
        try {
            MediaUtils.openPlayStore(this, packageName);
            // For "com.example.game" the label is "game". With no dot, lastIndexOf gives -1, so
            // the label is the whole name.
            String label = packageName.substring(packageName.lastIndexOf(".") + 1);
            AnalyticsLogger.logEventWithFlags("ClickAppRcm", false, true, new AnalyticsEvent("OtherActions", label));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean checkInstallLabel() {
        try {
            // Returns true only when the install button text starts with the character "C". Any
            // failure to read the string gives false.
            return getResources().getString(R.string.app_recommend_btn_install).startsWith("C");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRcmAppBinding binding = ActivityRcmAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        useAltLabels = checkInstallLabel();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(false);
        // The adapter copies the list at creation time, so later changes to appList are not shown
        // until the activity is recreated.
        binding.recyclerView.setAdapter(new AppAdapter(RecommendedAppConfig.getInstance().appList));
        binding.btnBack.setOnClickListener(this::onBackClicked);
    }

    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        public final ArrayList<AppInfo> items = new ArrayList<>();

        public AppAdapter(ArrayList<AppInfo> inputData) {
            // A null or empty input leaves the adapter with zero rows.
            if (inputData != null && !inputData.isEmpty()) items.addAll(inputData);
        }

        private void onItemClicked(AppViewHolder holder, View v) {
            try {
                // The position is read at click time, so a recycled holder opens its current app.
                // An unbound holder returns -1, and get(-1) throws; the catch below absorbs that.
                int pos = holder.getAdapterPosition();
                AppInfo appInfo = this.getItem(pos);
                RcmAppActivity.this.openApp(appInfo.packageName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public final AppInfo getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            AppInfo appInfo = this.getItem(position);
            // The icon source is chosen in this order: progress when it is not -1, then an
            // existing local file, then a non-empty iconUrl, and otherwise the not_found drawable.
            // ImageLoader receives whichever of these types wins.
            ImageLoader.load(holder.binding.ivIcon, appInfo.progress != -1 ? appInfo.progress :
                    (appInfo.file != null && appInfo.file.exists() ? appInfo.file :
                            (!TextUtils.isEmpty(appInfo.iconUrl) ? appInfo.iconUrl : R.drawable.not_found)));
            holder.binding.tvName.setText(appInfo.appName);
            holder.binding.tvDescription.setText(useAltLabels ? appInfo.descriptionVi : appInfo.description);
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RcmAppActivity.this).inflate(R.layout.item_app_recommend, parent, false);
            AppViewHolder holder = new AppViewHolder(view);
            // The listener is attached once for each holder, not on every bind.
            holder.binding.btnInstall.setOnClickListener(view1 -> onItemClicked(holder, view1));
            return holder;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public final ItemAppRecommendBinding binding;

            public AppViewHolder(View view) {
                super(view);
                binding = ItemAppRecommendBinding.bind(view);
            }
        }
    }
}
