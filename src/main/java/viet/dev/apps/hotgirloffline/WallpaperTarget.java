/*
 * The values SetWallpaperDialog hands its listener, one per button.
 */
package viet.dev.apps.hotgirloffline;

public enum WallpaperTarget {
    HOME_SCREEN, LOCK_SCREEN, BOTH, CROP
}
