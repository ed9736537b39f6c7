/*
 * Builds a new CodecRenderer on each call, passing the handler, context, codec selector and event
 * listener straight to its constructor.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.os.Handler;

public class CodecRendererFactory {
    public CodecRenderer createRenderer(Handler eventHandler,Context context, MediaCodecSelector mediaCodecSelector,RendererEventListener eventListener) {
        return new CodecRenderer(eventHandler,context, mediaCodecSelector, eventListener);
    }
}
