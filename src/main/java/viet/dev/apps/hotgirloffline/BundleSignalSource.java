/*
 * Reports the fixed signal id 30 and yields the stored Bundle, wrapped in a BundleSignal inside an
 * already completed PendingResult.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;

public final class BundleSignalSource implements ResultSource {
    public final Bundle extras;

    public BundleSignalSource(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final int getSignalId() {
        return 30;
    }

    @Override
    public final PendingResult getSignal() {
        return FutureUtils.completed(new BundleSignal(extras));
    }
}
