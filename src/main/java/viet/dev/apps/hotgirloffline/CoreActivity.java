/*
 * Base activity with shared helpers. It has typed pref and config getters and setters that all go
 * through the ConfigStore singleton, a TaskExecutor made on first use, a main-looper Handler for
 * delayed actions, a JSON check and an alert dialog. Each pref setter wraps its value in a
 * PrefItem subclass and saves it as a one-item list. handleRedirect lets a screen that is not
 * skippable close itself when it is launched again over a running task.
 */
package viet.dev.apps.hotgirloffline;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collections;
import java.util.List;

/**
 * The base of every screen: the stored prefs and config values (both in ConfigStore), the task
 * runner and small helpers.
 */
public abstract class CoreActivity extends FragmentActivity {
    private TaskExecutor taskRunner;
    /**
     * Bound to the main looper, so runDelayed actions run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False only for the splash, the screen the app starts from.
     */
    public boolean isSplashSkippable() {
        return true;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * The splash, opened again from the launcher while the app's task is running, finishes and
     * leaves the task as it was; true tells the caller to stop.
     */
    public boolean handleRedirect(long time, boolean isCreate) {
        Intent intent = getIntent();
        // All of these must hold: the call comes from onCreate, the screen overrides
        // isSplashSkippable to false, another activity sits below it in the task, and the intent
        // is the launcher's MAIN intent.
        if (isCreate && !isSplashSkippable() && !isTaskRoot() && intent != null
                && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish();
            return true;
        }
        return false;
    }

    public boolean isActivityClosed() {
        return isFinishing() || isDestroyed();
    }

    public boolean getPrefBoolean(String key) {
        return ConfigStore.getInstance().getBoolean(key);
    }

    public int getPrefInt(String key) {
        return getPrefInt(key, 0);
    }

    public int getPrefInt(String key, int defaultValue) {
        return ConfigStore.getInstance().getInt(key, defaultValue);
    }

    public long getPrefLong(String key) {
        return getPrefLong(key, 0L);
    }

    public long getPrefLong(String key, long defaultValue) {
        return ConfigStore.getInstance().getLong(key, defaultValue);
    }

    public void putPrefBoolean(String key, boolean value) {
        savePref(new BoolConfigItem(key, value));
    }

    public void putPrefInt(String key, int value) {
        savePref(new IntConfigItem(key, value));
    }

    public void putPrefLong(String key, long value) {
        savePref(new LongPrefChange(key, value));
    }

    public void savePref(PrefItem item) {
        // singletonList is immutable, which suits save because it only iterates the list.
        savePrefs(Collections.singletonList(item));
    }

    public void savePrefs(List<? extends PrefItem> items) {
        ConfigStore.getInstance().save(items);
    }

    public boolean hasConfig(ConfigKey key) {
        return ConfigStore.getInstance().has(key);
    }

    public boolean getConfigBoolean(ConfigKey key) {
        return ConfigStore.getInstance().getBoolean(key);
    }

    public boolean getConfigBoolean(ConfigKey key, boolean defaultValue) {
        return ConfigStore.getInstance().getBoolean(key, defaultValue);
    }

    public int getConfigInt(ConfigKey key) {
        return ConfigStore.getInstance().getInt(key);
    }

    public int getConfigInt(ConfigKey key, int defaultValue) {
        return ConfigStore.getInstance().getInt(key, defaultValue);
    }

    public float getConfigFloat(ConfigKey key) {
        return ConfigStore.getInstance().getFloat(key);
    }

    public String getConfigString(ConfigKey key) {
        return ConfigStore.getInstance().getString(key);
    }

    /**
     * True for text that is a JSON object or array.
     */
    public boolean isValidJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // nextValue reads only the first value, so trailing text after a complete object does
            // not make this false; a bare string or number fails the instanceof check.
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    public TaskExecutor getTaskRunner() {
        // Made on the first call and reused after that for the life of this activity.
        if (taskRunner == null) {
            taskRunner = new TaskExecutor();
        }
        return taskRunner;
    }

    public void runDelayed(long delayMillis, Action runnable) {
        // Posts a method reference to Action.run, so the Action does not have to be a Runnable;
        // the delay counts from the moment of the call.
        mainHandler.postDelayed(runnable::run, delayMillis);
    }

    public void showAlert(String message, boolean cancelable) {
        // Uses this activity as the dialog's context; the OK button has no listener, so it only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
