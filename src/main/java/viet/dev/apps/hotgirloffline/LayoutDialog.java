package viet.dev.apps.hotgirloffline;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog showing the given layout; the caller looks up and binds its views.
 */
public class LayoutDialog extends Dialog {

    public LayoutDialog(Context context, int layoutId, boolean cancelable) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
    }
}
