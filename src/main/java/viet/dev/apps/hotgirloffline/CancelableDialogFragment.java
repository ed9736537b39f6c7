/*
 * Lets the FragmentManager show a Dialog supplied by the caller and passes cancel events to an
 * optional listener. newInstance removes the dialog's own cancel and dismiss listeners and stores
 * it. onCreateDialog returns that dialog. If none was stored, it returns a blank AlertDialog that
 * cannot be cancelled, built once and then reused.
 */
package viet.dev.apps.hotgirloffline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class CancelableDialogFragment extends BaseDialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public Dialog defaultDialog = null;

    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        CancelableDialogFragment dialogFragment = new CancelableDialogFragment();
        Dialog checkedDialog = Checks2.checkNotNull(dialog, "Cannot display null dialog");
        // Clears any cancel or dismiss handlers the dialog already had, so cancelListener, reached
        // through onCancel, is the only reaction to a cancel.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        dialogFragment.dialog = checkedDialog;
        if (listener != null) {
            dialogFragment.cancelListener = listener;
        }
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (this.dialog == null) {
            // The fallback dialog has nothing in it to cancel, so back and outside touches are
            // turned off for it.
            setCancelable(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder(Checks2.requireNonNull(getActivity())).create();
            }

            return this.defaultDialog;
        } else {
            return this.dialog;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no listener set, a cancel is ignored here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }
}
