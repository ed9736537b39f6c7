package viet.dev.apps.hotgirloffline;

import android.view.View;

/**
 * A layout's views held by field (the generated bindings' type; androidx viewbinding is not
 * served here).
 */
public interface ViewBinding {
    View getRoot();
}
