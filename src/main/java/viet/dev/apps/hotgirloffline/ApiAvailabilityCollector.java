/*
 * Collects one ConnectionResult and one message per ApiKey, then completes taskSource when
 * remaining reaches zero. If any result returned false from F(), the task fails with an
 * ApiAvailabilityException over all results; otherwise it gets the message map. remaining must be
 * set to the number of expected onResult calls before the first call.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Set;

public final class ApiAvailabilityCollector {

    public KeyedMap<ApiKey<?>, ConnectionResult> connectionResults;

    public KeyedMap<ApiKey<?>, String> messages;

    public TaskCompletionSource<Map<ApiKey<?>, String>> taskSource;

    public int remaining;

    public boolean hasFailure;

    public final Set<ApiKey<?>> getKeySet() {

        return this.connectionResults.keySet();

    }

    public final void onResult(ApiKey<?> apiKey, ConnectionResult result, String message) {

        this.connectionResults.put(apiKey, result);

        this.messages.put(apiKey, message);

        this.remaining--;

        if (!result.F()) {

            this.hasFailure = true;

        }

        // Earlier calls only record their result; the task is settled on the call that brings
        // remaining to zero.
        if (this.remaining != 0) {

            return;

        }

        if (this.hasFailure) {

            ApiAvailabilityException apiAvailabilityError = new ApiAvailabilityException(this.connectionResults);

            this.taskSource.setException(apiAvailabilityError);

            return;

        }

        this.taskSource.setResult(this.messages);

    }

}
