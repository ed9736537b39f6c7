package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the mediation waterfall of one ad request and keeps the result with the best priority:
 *  - Request ads in the order of the configured list (lower index is better)
 *  - A result is discarded when a better one is already held
 *  - Limit the number of parallel requests to maxConcurrent
 */
public final class AdRequestQueue {

    // priority of each config: its index in the config list
    public final Map<AdConfig, Integer> requestIndexMap = new HashMap<>();

    public final List<AdConfig> pendingRequests = new ArrayList<>(); // priority ascending, starting with 0
    public final List<AdConfig> startedRequests = new ArrayList<>(); // get removed in any order

    // Instance ids currently in use; a pending config whose id is taken is skipped.
    public final Set<String> requestedIds = new HashSet<>();

    /**
     * MAX_VALUE means no result is held yet, so any response beats it.
     */
    public int bestPriority = Integer.MAX_VALUE;
    public AdResult bestResult;
    public AdConfig bestRequest;

    public final int maxConcurrent;
    public final MediationLoader callback;
    public final ResultFuture completionFuture;
    public final String id;

    public AdRequestQueue(AdTransaction requestConfig, MediationLoader callback, ResultFuture completionFuture) {
        // When this is 0, canStartMore never allows a request.
        this.maxConcurrent = requestConfig.response.responseInfo.maxParallelRequests;
        this.callback = callback;
        this.completionFuture = completionFuture;
        id = TransactionIds.idOf(requestConfig);

        List<AdConfig> configs = requestConfig.response.adConfigs;
        for (int i = 0; i < configs.size(); i++) {
            requestIndexMap.put(configs.get(i), i);
        }

        // Pending order equals config order, so pendingRequests stays sorted by priority.
        pendingRequests.addAll(configs);
    }

    /**
     * Takes the next pending request whose instance id is not in use, or returns null.
     */
    public final synchronized AdConfig pollNextRequest() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            AdConfig next = pendingRequests.get(i);
            String requestId = next.instanceId;
            // Configs that share an instance id never run at the same time; skipping one does not
            // lose its place in the queue.
            if (requestedIds.contains(requestId)) {
                continue;
            }

            // Empty ids are never reserved, so configs without an id can run in parallel.
            if (!TextUtils.isEmpty(requestId)) {
                requestedIds.add(requestId);
            }

            startedRequests.add(next);
            return pendingRequests.remove(i);
        }

        return null;
    }

    public final synchronized void onRequestFailed(Throwable error, AdConfig request) {
        startedRequests.remove(request);
        // Frees the instance id so later pending configs that share it can start.
        requestedIds.remove(request.instanceId);
        // Finishes, with the held best result or an error, only when nothing better can still
        // arrive.
        if (isCompleted() || hasAnyBetter()) {
            return;
        }

        finish();
    }

    public final synchronized void onResponse(AdResult result, AdConfig request) {
        startedRequests.remove(request);
        if (isCompleted()) {
            // A response that arrives after completion is released, so its resources are freed and
            // not leaked.
            result.release();
            return;
        }

        Integer index = requestIndexMap.get(request);
        int requestPriority = index != null ? index : Integer.MAX_VALUE;
        // An equal priority replaces the held result rather than being discarded.
        if (requestPriority > bestPriority) {
            callback.onConfigDiscarded(request);
            return;
        } else if (bestResult != null) {
            // The previous best is reported as discarded when a better or equal one replaces it.
            callback.onConfigDiscarded(bestRequest);
        }

        bestPriority = requestPriority;
        bestResult = result;
        bestRequest = request;

        if (hasAnyBetter()) {
            return; // Continue searching for a better result
        }

        finish();
    }

    public final synchronized boolean isCompleted() {
        return completionFuture.isDone();
    }

    /**
     * Checks a couple conditions before allowing more requests to start
     */
    public final synchronized boolean canStartMore() {
        return !isCompleted() && startedRequests.size() < maxConcurrent && hasPendingBetter(false);
    }

    /**
     * Finish the process
     */
    public final synchronized void finish() {
        // The listener is told first, before the future completes. bestRequest is null when there
        // is no winner.
        callback.onWaterfallFinished(bestRequest);
        if (bestResult != null) {
            completionFuture.set(bestResult);
            return;
        }

        // Fails with code 3 when every request failed or was discarded.
        completionFuture.setException(new AdLoadException(3, id));
    }

    /**
     * Checks if there is at least one pending request that has a higher priority than current best priority
     * @param includeAlreadyRequested Whether already requested pending requests should count
     * @return true if there is a pending request that is better priority than the best request
     */
    public final synchronized boolean hasPendingBetter(boolean includeAlreadyRequested) {
        for (AdConfig config : pendingRequests) {
            Integer index = requestIndexMap.get(config);
            int requestPriority = index != null ? index : Integer.MAX_VALUE;

            if (includeAlreadyRequested || !requestedIds.contains(config.instanceId)) {
                if (requestPriority < bestPriority) {
                    return true;
                } else if (requestPriority > bestPriority) {
                    // The list is sorted, so once a priority above the best is seen, no later
                    // entry can be better.
                    break;
                }
            }
        }

        return false;
    }

    /**
     * Checks if there is at least one in-flight request with a higher priority than the current best priority
     * @return true if there is an in-flight request that is better priority than the best request
     */
    public final synchronized boolean hasStartedBetter() {
        for (AdConfig request : startedRequests) {
            Integer index = requestIndexMap.get(request);
            int requestPriority = index != null ? index : Integer.MAX_VALUE;

            if (requestPriority < bestPriority) {
                return true;
            }
        }

        return false;
    }

    public final synchronized boolean hasAnyBetter() {
        return hasPendingBetter(true) || hasStartedBetter();
    }
}
