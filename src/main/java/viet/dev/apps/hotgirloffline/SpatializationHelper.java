/*
 * Passes a spatialization behavior value straight to an AudioAttributes builder.
 */
package viet.dev.apps.hotgirloffline;

import android.media.AudioAttributes;

public final class SpatializationHelper {
    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
