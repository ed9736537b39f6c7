// The host's gap, not the app's: Robolectric 4.18.1's WallpaperManager shadow names this API 36
// class, which the SDK 35 framework jar lacks; an empty class lets the shadow load.
package android.app.wallpaper;

/**
 * Kept empty, because the shadow only needs the class to exist.
 */
public final class WallpaperDescription {
}
