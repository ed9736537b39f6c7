/*
 * Writes the stored battery level and charging flag into the Bundle given to accept, nested under
 * device and then battery, reusing or creating each sub-bundle.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;

public final class BatteryInfoCallback implements BundleConsumer {

    public final double batteryLevel;

    public final boolean isCharging;

    public BatteryInfoCallback(double batteryLevel, boolean isCharging) {

        this.batteryLevel = batteryLevel;

        this.isCharging = isCharging;

    }

    @Override
    public final void accept(Object obj) {

        Bundle deviceInfo = (Bundle) obj;

        Bundle deviceBundle = BundleHelper.getOrCreate(deviceInfo, "device");

        // Putting the sub-bundle back keeps it attached when getOrCreate returned a fresh one.
        deviceInfo.putBundle("device", deviceBundle);

        Bundle batteryBundle = BundleHelper.getOrCreate(deviceBundle, "battery");

        deviceBundle.putBundle("battery", batteryBundle);

        batteryBundle.putBoolean("is_charging", this.isCharging);

        batteryBundle.putDouble("battery_level", this.batteryLevel);

    }

}
