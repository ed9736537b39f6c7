/*
 * Shows a title-less dialog with a message over an animated loading ball; showMessage can be
 * called again while it is up to change the text.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import viet.dev.apps.hotgirloffline.views.LoadingBall;

/**
 * A message with the loading balls, kept on screen until dismiss().
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }

    public void showMessage(String message, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        setCancelable(cancelable);
        setOnCancelListener(onCancel);
        // Repeat calls only update the text, cancelability and cancel listener; showing and
        // starting the ball animation happen on the first call, so progress updates do not restart
        // it.
        if (!isShowing()) {
            show();
            ((LoadingBall) findViewById(R.id.loadingBall)).animateBall(1);
        }
    }
}
