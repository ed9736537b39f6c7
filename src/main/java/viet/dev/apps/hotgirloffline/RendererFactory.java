/*
 * Wraps a RendererProvider and forwards createRenderers with all five arguments unchanged,
 * returning the provider's array and adding no logic.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Handler;

public final class RendererFactory {

    public final RendererProvider provider;

    public RendererFactory(RendererProvider provider) {

        this.provider = provider;

    }

    public final MediaRenderer[] createRenderers(Handler eventHandler, DrmSessionProvider drmSessionManager, TextRendererOutput textRendererOutput, StreamConditioner streamConditioner, TrackOutputSink trackOutput) {

        return this.provider.createRenderers(eventHandler, drmSessionManager, textRendererOutput, streamConditioner, trackOutput);

    }

}
