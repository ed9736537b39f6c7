/*
 * Base for MainActivity's screens. onAttach keeps the host activity, onCreateView inflates the
 * subclass's layout, and onResume reports the screen's name and id to that activity unless the
 * fragment is finishing. The toast and background-task helpers forward to the same activity, so
 * they work only after onAttach has run.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import viet.dev.apps.hotgirloffline.activities.MainActivity;

/**
 * A screen of MainActivity: inflates getLayoutId() and reports its name and id to the activity
 * when it resumes.
 */
public abstract class BaseFragment extends Fragment {
    public MainActivity activity;

    public abstract int getFragmentId();

    public abstract String getScreenName();

    public abstract int getLayoutId();

    public boolean isCacheable() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host activity; onResume, runAsync and
        // showToast all rely on this field.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shouldSkipResume()) {
            activity.setCurrentScreen(getScreenName(), getFragmentId());
        }
    }

    /**
     * True while the activity is closing, when a resumed screen has nothing to do.
     */
    public boolean shouldSkipResume() {
        return isFinishing();
    }

    public boolean isFinishing() {
        // A null activity means onAttach has not run yet, so onResume skips reporting instead of
        // failing.
        return activity == null || activity.isActivityClosed() || !isAdded();
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public <T> void runAsync(AsyncTask<T> task) {
        activity.getTaskRunner().execute(task);
    }

    public void showToast(int resId) {
        activity.showToast(resId);
    }
}
