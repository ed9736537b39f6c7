/*
 * Writes the given display cutout mode into a window's layout parameters.
 */
package viet.dev.apps.hotgirloffline;

import android.view.WindowManager;

public final class CutoutModeHelper {

  public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
    layoutParams.layoutInDisplayCutoutMode = cutoutMode;
  }
}
