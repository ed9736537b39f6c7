/*
 * A Runnable that stops and then releases the service's callback, in that order. If
 * AdService.getCallback returns null, run does nothing. The callback is looked up again for each
 * call.
 */
package viet.dev.apps.hotgirloffline;

public final class ServiceStopRunnable implements Runnable {
    public final AdService service;

    public ServiceStopRunnable(AdService adService) {
        this.service = adService;
    }

    @Override
    public final void run() {
        if (AdService.getCallback(this.service) != null) {
            AdService.getCallback(this.service).stop();
            AdService.getCallback(this.service).release();
        }
    }
}
