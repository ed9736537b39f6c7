/*
 * Process-wide cache of display facts used to size an anchored adaptive banner: the ad size
 * derived from the screen width in dp, the banner height with margins and a floor, and the real
 * screen size in portrait order. The getters fill values lazily, while init and applyBannerHeight
 * recompute them. updateBannerHeight reads the ad size through getAdSize, so it works even before
 * updateAdSize has run.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

public class DeviceFlags {
    public AdSize adSize = null;
    public int bannerHeight = 0;
    public int bannerOffset = 0;
    public int manufacturerFlag = -1;
    public Point screenSize = null;
    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is
     * created and every thread sees it fully built.
     */
    public volatile static DeviceFlags instance = null;

    public static DeviceFlags getInstance() {
        if (instance == null) {
            synchronized (DeviceFlags.class) {
                if (instance == null) {
                    instance = new DeviceFlags();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the ad size, banner height and screen size at start, so the first screen reads them
     * at once.
     */
    public void init(Context context) {
        updateAdSize(context);
        updateBannerHeight(context);
        updateScreenSize(context);
    }

    public AdSize getAdSize(Context context) {
        if (this.adSize == null) {
            updateAdSize(context);
        }
        return this.adSize;
    }

    public Point getRealScreenSize(Context context) {
        // A zero width or height also forces a fresh read, not only a missing value.
        if (this.screenSize == null || this.screenSize.x == 0 || this.screenSize.y == 0) {
            updateScreenSize(context);
        }
        return this.screenSize;
    }

    public final void updateAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, truncated by the cast, e.g. 1080 px at density 2.625
        // gives 411 dp.
        this.adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    public final void updateBannerHeight(Context context) {
        int heightInPixels = getAdSize(context).getHeightInPixels(context);
        // The height is the larger of min_banner_h and the ad height plus the top and bottom
        // margins.
        this.bannerHeight = Math.max(context.getResources().getDimensionPixelSize(R.dimen.min_banner_h), heightInPixels + context.getResources().getDimensionPixelSize(R.dimen.banner_margin_top) + context.getResources().getDimensionPixelSize(R.dimen.banner_margin_bottom));
    }

    public void updateScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        // In landscape the axes are swapped, so a real size of 2400x1080 is stored as 1080x2400.
        if (isLandscape(context)) {
            this.screenSize = new Point(point.y, point.x);
        } else {
            this.screenSize = point;
        }
    }

    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPreNougat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public boolean isSamsung() {
        // -1 means not yet checked; if the check throws, the flag stays -1, false is returned and
        // the check runs again on the next call.
        if (this.manufacturerFlag == -1) {
            try {
                this.manufacturerFlag = Build.MANUFACTURER.equalsIgnoreCase("samsung") ? 1 : 0;
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return this.manufacturerFlag == 1;
    }

    public void applyBannerHeight(Context context, View view) {
        // Recomputes rather than reading the cache, so a changed width, as after rotation, gives a
        // new height.
        updateAdSize(context);
        updateBannerHeight(context);
        view.setMinimumHeight(this.bannerHeight);
    }
}
