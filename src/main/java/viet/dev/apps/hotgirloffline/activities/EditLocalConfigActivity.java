/*
 * Lets a user view and edit a JSON config kept in the app's files directory as myDataConfig.json.
 * On create, a background task reads that file; if the file is missing or unreadable, a config of
 * default values is built from each ConfigKey, and only then is the list set up. Tapping a row
 * opens a shared edit dialog, and ConfigItem.updateValue writes the change into the config. The
 * three buttons save the config and return to SplashActivity, rebuild it from Firebase Remote
 * Config values, or fetch fresh remote values. The config, items and selectedItem fields are the
 * state these paths share.
 */
package viet.dev.apps.hotgirloffline.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.BackgroundTask;
import viet.dev.apps.hotgirloffline.ConfigItem;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.LayoutDialog;
import viet.dev.apps.hotgirloffline.LoadingDialog;
import viet.dev.apps.hotgirloffline.MediaUtils;
import viet.dev.apps.hotgirloffline.TaskExecutor;

public class EditLocalConfigActivity extends Activity {
    /**
     * Filled by getItemList with one entry per ConfigKey, positioned in enum order.
     */
    private ArrayList<ConfigItem> items;
    /**
     * The row most recently tapped; the edit dialog and the save path act on it, so it must be set
     * before showEditDialog runs.
     */
    private ConfigItem selectedItem;
    /**
     * Null until the load result arrives or getConfigOrBuild runs; the copy action replaces it
     * with a new object.
     */
    private JSONObject config = null;
    private TaskExecutor taskRunner = new TaskExecutor();
    private ConfigAdapter adapter;
    /**
     * Created on the first edit and reused; titleView and valueInput point into it.
     */
    private Dialog editDialog;
    private LoadingDialog loadingDialog;
    private TextView titleView;
    private EditText valueInput;

    /**
     * Lists the config entries with their current values.
     */
    public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ItemViewHolder> {

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView valueView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.nameView = itemView.findViewById(R.id.tvName);
                this.valueView = itemView.findViewById(R.id.tvValue);
            }
        }

        /**
         * Reads the activity's items list, so a row position equals the ConfigItem.position
         * numbered by getItemList.
         */
        public ConfigItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public ConfigAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Use the activity as the inflation context
            Context context = EditLocalConfigActivity.this;
            // Get LayoutInflater for inflating a layout
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflate the row layout
            View rowView = inflater.inflate(R.layout.item_local_config, parent, false);
            // Pass the view to the View Holder constructor
            ConfigAdapter.ItemViewHolder itemViewHolder = new ItemViewHolder(rowView);

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // detached or pending a layout update; items.get(-1) then throws, the catch
                    // swallows it, and no dialog opens.
                    try {
                        // Handle click events
                        selectedItem = getItem(itemViewHolder.getAdapterPosition());
                        showEditDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Return a new holder instance
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ConfigAdapter.ItemViewHolder itemViewHolder, int position) {
            ConfigItem item = getItem(position);

            itemViewHolder.nameView.setText(item.name + "-> ");
            // Shows the value the config currently holds, or an empty string when the key is
            // absent.
            itemViewHolder.valueView.setText(getConfigValueText(item.key));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    private void setupRecycler() {
        RecyclerView recycler = findViewById(R.id.recycler);
        // Set layout manager to position the items
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Create the adapter over the config items
        adapter = new ConfigAdapter();
        // Assigned before the adapter is attached below, so the first getItemCount and bind
        // already see the list.
        items = getItemList();
        // Attach the adapter to the recyclerView to populate items
        recycler.setAdapter(adapter);

    }

    private void showEditDialog() {
        try {
            // The dialog and its button listeners are built only on first use; later calls just
            // refill the title and the value.
            if (editDialog == null) {
                editDialog = new LayoutDialog(this, R.layout.dialog_ed_local_config, true);
                titleView = editDialog.findViewById(R.id.tvTitle);
                valueInput = editDialog.findViewById(R.id.edValue);
                editDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            editDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                editDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The length check uses the untrimmed text, so input of only spaces
                            // passes and is handed on as an empty string after trim; an empty
                            // field leaves the dialog open.
                            if (valueInput.length() > 0) {
                                String value = valueInput.getText().toString().trim();
                                saveItemValue(value);
                                editDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Refilled on every show, so the shared dialog reflects the row just tapped.
            titleView.setText(selectedItem.key);
            valueInput.setText(getConfigValueText(selectedItem.key));
            editDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveItemValue(String value) {
        try {
            // getConfigOrBuild makes sure a config exists; the row is redrawn only when
            // updateValue reports true.
            if (selectedItem.updateValue(getConfigOrBuild(), value)) {
                notifyCurrentItemChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyCurrentItemChanged() {
        try {
            // Relies on positions from getItemList's counter, e.g. the third ConfigKey has
            // position 2 and is also shown in row 2.
            adapter.notifyItemChanged(selectedItem.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            // Created lazily and reused, so repeated showLoading calls share one dialog.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.showMessage(getString(R.string.msg_loading), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to SplashActivity and finishes this screen without saving.
        returnToSplash();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_local_config);
        // Loading runs in the background; the list appears only once its result arrives.
        loadLocalConfig();
        findViewById(R.id.btnSaveAnRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfigToFile();
            }
        });
        findViewById(R.id.btnCopyRemoteData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyItemsToConfig();
            }
        });
        findViewById(R.id.btnFetchRemoteData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRemote();
            }
        });
    }

    private void saveConfigToFile() {
        try {
            showLoading();
            taskRunner.execute(new BackgroundTask<Boolean>() {
                @Override
                public Boolean runInBackground() {
                    try {
                        // When config is null, nothing is written and false is returned.
                        if (config != null) {
                            File data = new File(getFilesDir(), "myDataConfig.json");
                            InputStream is = new ByteArrayInputStream(config.toString().getBytes());
                            OutputStream outputStream = new FileOutputStream(data);
                            int read = 0;
                            byte[] bytes = new byte[1024];

                            // Copies in 1024-byte chunks; a 2500-byte config is written as 1024,
                            // 1024 and 452 bytes.
                            while ((read = is.read(bytes)) != -1) {
                                outputStream.write(bytes, 0, read);
                            }
                            outputStream.flush();
                            outputStream.close();
                            is.close();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onResult(Boolean result) {
                    hideLoading();
                    // Returns to the splash screen only after a successful write; otherwise the
                    // user stays here with the edits still in memory.
                    if (result != null && result) {
                        returnToSplash();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void returnToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void applyItemsToConfig() {
        // Replaces the config with an empty object before copying, so edits not yet saved are
        // lost.
        config = new JSONObject();
        try {
            FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
            final ArrayList<ConfigItem> list = getItemList();
            for (ConfigItem item : list) {
                // Each item writes its remote value into the new config.
                item.copyFromRemote(config, remote);
            }
            refreshAdapter();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        try {
            // The adapter is null until the load result runs setupRecycler; the resulting
            // exception is caught here and the list is not redrawn.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchRemote() {
        try {
            showLoading();
            FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
            // A minimum fetch interval of zero makes each fetch go to the backend instead of being
            // served from cached values.
            remote.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());
            // Scoped to this activity, so the listener is removed when the activity stops; loading
            // is hidden on completion whether the fetch succeeded or failed, and the task result
            // is not read.
            remote.fetch().addOnCompleteListener(EditLocalConfigActivity.this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    hideLoading();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void buildConfigFromItems() {
        // Overwrites any existing config with each key mapped to its default value.
        config = new JSONObject();
        try {
            final ArrayList<ConfigItem> list = getItemList();
            for (ConfigItem item : list) {
                config.put(item.key, item.defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject getConfigOrBuild() {
        // Builds defaults lazily, so edits and value display work even when no file was loaded.
        if (config == null) {
            buildConfigFromItems();
        }
        return config;
    }

    private ArrayList<ConfigItem> getItemList() {
        // An empty list is treated like null and rebuilt; positions count from 0 in ConfigKey
        // order.
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            try {
                int c = 0;
                for (ConfigKey item : ConfigKey.values()) {
                    items.add(new ConfigItem(c++, item));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    private String getConfigValueText(String key) {
        try {
            // A null or empty key yields an empty string without touching the config.
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            final JSONObject config = getConfigOrBuild();
            if (config != null) {
                // opt returns null for an absent key, which also maps to an empty string, so a key
                // missing from the JSON shows as blank.
                final Object value = config.opt(key);
                if (value != null) {
                    return value.toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void loadLocalConfig() {
        try {
            showLoading();
            taskRunner.execute(new BackgroundTask<JSONObject>() {
                @Override
                public JSONObject runInBackground() {
                    try {
                        File file = new File(getFilesDir(), "myDataConfig.json");
                        if (file.exists()) {
                            // A missing file returns null, as does any read error caught below.
                            return MediaUtils.readJsonFile(file);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(JSONObject result) {
                    // A null result means there is no usable file, so defaults are built instead.
                    if (result != null) {
                        config = result;
                    } else {
                        buildConfigFromItems();
                    }

                    // Set up only after the config is decided, so the first bind shows loaded or
                    // default values.
                    setupRecycler();
                    hideLoading();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
