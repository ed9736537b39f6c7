package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookup used by the bindings (androidx viewbinding is not served here).
 */
public class ViewBindings {
    /**
     * The view with the id below one of the root's children, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
