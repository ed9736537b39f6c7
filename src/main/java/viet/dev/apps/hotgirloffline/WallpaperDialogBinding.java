/*
 * View binding for the set-wallpaper dialog layout. inflate loads
 * R.layout.dialog_select_act_set_wallpaper, and bind finds its four button frames and three plain
 * views by id and keeps them in final fields. bind fails fast with a NullPointerException naming
 * the first id it cannot find. The root RelativeLayout is stored twice: as rootLayout, which
 * getRoot returns, and as rootContainer.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class WallpaperDialogBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final FrameLayout btnCrop;
    public final FrameLayout btnHomeScreen;
    public final FrameLayout btnLockscreen;
    public final FrameLayout btnSetBoth;
    public final RelativeLayout rootContainer;
    public final View lineCrop;
    public final View lineLock;
    public final View lineSetBoth;

    /**
     * Parameter order differs from field order: rootContainer comes last, after the three line
     * views.
     */
    public WallpaperDialogBinding(RelativeLayout rootLayout, FrameLayout btnCrop, FrameLayout btnHomeScreen, FrameLayout btnLockscreen, FrameLayout btnSetBoth, View lineCrop, View lineLock, View lineSetBoth, RelativeLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.btnCrop = btnCrop;
        this.btnHomeScreen = btnHomeScreen;
        this.btnLockscreen = btnLockscreen;
        this.btnSetBoth = btnSetBoth;
        this.lineCrop = lineCrop;
        this.lineLock = lineLock;
        this.lineSetBoth = lineSetBoth;
        this.rootContainer = rootContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static WallpaperDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the view gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static WallpaperDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only supplies layout params,
        // and addView below does the attach when asked.
        View root = inflater.inflate(R.layout.dialog_select_act_set_wallpaper, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WallpaperDialogBinding bind(View rootView) {
        // id always holds the view being sought, updated before each lookup, so the exception
        // below can name the one that failed.
        int id = R.id.btnCrop;
        FrameLayout btnCrop = ViewBindings.findChildViewById(rootView, R.id.btnCrop);
        if (btnCrop != null) {
            id = R.id.btnHomeScreen;
            FrameLayout btnHomeScreen = ViewBindings.findChildViewById(rootView, R.id.btnHomeScreen);
            if (btnHomeScreen != null) {
                id = R.id.btnLockscreen;
                FrameLayout btnLockscreen = ViewBindings.findChildViewById(rootView, R.id.btnLockscreen);
                if (btnLockscreen != null) {
                    id = R.id.btnSetBoth;
                    FrameLayout btnSetBoth = ViewBindings.findChildViewById(rootView, R.id.btnSetBoth);
                    if (btnSetBoth != null) {
                        id = R.id.lineCrop;
                        View lineCrop = ViewBindings.findChildViewById(rootView, R.id.lineCrop);
                        if (lineCrop != null) {
                            id = R.id.lineLock;
                            View lineLock = ViewBindings.findChildViewById(rootView, R.id.lineLock);
                            if (lineLock != null) {
                                id = R.id.lineSetBoth;
                                View lineSetBoth = ViewBindings.findChildViewById(rootView, R.id.lineSetBoth);
                                if (lineSetBoth != null) {
                                    // The same root is passed for both rootLayout and
                                    // rootContainer; a root that is not a RelativeLayout throws
                                    // ClassCastException here.
                                    return new WallpaperDialogBinding((RelativeLayout) rootView, btnCrop, btnHomeScreen, btnLockscreen, btnSetBoth, lineCrop, lineLock, lineSetBoth, (RelativeLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its full resource name, so e.g. a layout without lineLock gives a
        // message ending in id/lineLock.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
