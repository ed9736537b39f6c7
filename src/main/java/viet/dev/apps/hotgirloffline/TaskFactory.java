/*
 * Provider factory that assembles a new SignalTask on each get. The constructor arguments come in
 * a fixed order: config, executor, resource helper, context, user agent, signal logger, device
 * info, session monitor and job tracker.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TaskFactory implements ProviderFactory {
    public final Provider configProvider;
    public final Provider executorProvider;
    public final Provider resourceHelperProvider;
    public final Provider contextProvider;
    public final Provider userAgentProvider;
    public final Provider signalLoggerProvider;
    public final Provider deviceInfoProvider;
    public final Provider sessionMonitorProvider;
    public final Provider jobTrackerProvider;

    public TaskFactory(
            Provider configProvider, Provider executorProvider, Provider resourceHelperProvider,
            Provider contextProvider, Provider userAgentProvider, Provider signalLoggerProvider,
            Provider deviceInfoProvider, Provider sessionMonitorProvider, Provider jobTrackerProvider) {
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.contextProvider = contextProvider;
        this.userAgentProvider = userAgentProvider;
        this.signalLoggerProvider = signalLoggerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sessionMonitorProvider = sessionMonitorProvider;
        this.jobTrackerProvider = jobTrackerProvider;
    }

    @Override
    public final Object get() {
        // The config provider is cast to ConfigHolder and read through getConfig rather than get,
        // so the provider passed in must be a ConfigHolder or get throws ClassCastException.
        ConfigHolder holder = (ConfigHolder) configProvider;
        // Each of the other eight providers has get called once per call and its value cast to the
        // type the constructor expects. A provider of the wrong type therefore fails here, not
        // when the factory is constructed.
        return new SignalTask(
                holder.getConfig(),
                (Executor) executorProvider.get(),
                (ResourceHelper) resourceHelperProvider.get(),
                (Context) contextProvider.get(),
                (UserAgent) userAgentProvider.get(),
                (SignalLogger) signalLoggerProvider.get(),
                (DeviceInfoSource) deviceInfoProvider.get(),
                (SessionMonitor) sessionMonitorProvider.get(),
                (JobTracker) jobTrackerProvider.get());
    }
}
