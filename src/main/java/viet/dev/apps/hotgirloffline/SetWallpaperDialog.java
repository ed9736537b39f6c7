/*
 * Builds a title-less dialog from its binding and ties each of four buttons to one
 * WallpaperTarget. A tap closes the dialog and then reports that target to the listener.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Asks where a picture goes: home screen, lock screen, both, or (when crop is offered) the crop
 * screen first.
 */
public class SetWallpaperDialog extends Dialog {

    public interface TargetListener {
        void onTarget(WallpaperTarget target);
    }

    public final WallpaperDialogBinding binding;

    public SetWallpaperDialog(Activity activity, boolean showCrop, TargetListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = WallpaperDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // GONE is used rather than INVISIBLE, so the crop button and its divider take no room when
        // crop is not offered. The crop listener set below then cannot be tapped.
        binding.btnCrop.setVisibility(showCrop ? View.VISIBLE : View.GONE);
        binding.lineCrop.setVisibility(showCrop ? View.VISIBLE : View.GONE);
        onClick(binding.btnHomeScreen, WallpaperTarget.HOME_SCREEN, listener);
        onClick(binding.btnLockscreen, WallpaperTarget.LOCK_SCREEN, listener);
        onClick(binding.btnSetBoth, WallpaperTarget.BOTH, listener);
        onClick(binding.btnCrop, WallpaperTarget.CROP, listener);
    }

    private void onClick(View button, WallpaperTarget target, TargetListener listener) {
        button.setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so the listener works with the dialog
            // already gone.
            dismiss();
            listener.onTarget(target);
        });
    }
}
