/*
 * Installs MultiDex right after the application's base context is attached.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class AppInitApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
