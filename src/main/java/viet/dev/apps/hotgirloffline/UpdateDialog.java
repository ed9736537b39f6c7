/*
 * Shows the update layout. The update button closes the dialog and passes isForce back, so the
 * listener can tell a forced update from an optional one.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Asks the user to update. A forced update has no cancel button and cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    public interface UpdateListener {
        void onUpdate(boolean isForce);

        void onCancel();
    }

    public UpdateDialog(Activity activity, boolean isForce, UpdateListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // With isForce, back presses and outside touches cannot dismiss the dialog, so only the
        // update button closes it.
        setCancelable(!isForce);
        findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            dismiss();
            listener.onUpdate(isForce);
        });
        View cancel = findViewById(R.id.btnCancel);
        cancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
