package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    /**
     * Finds the view with the id below rootView, rootView itself excluded; null when none has it.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child also checks the child itself, so direct children can match;
            // the first matching child in order wins.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
