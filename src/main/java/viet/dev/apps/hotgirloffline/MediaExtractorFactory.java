/*
 * Shared singleton provider that, for any Uri and map, returns a one-element array holding a fresh
 * DefaultMediaExtractor.
 */
package viet.dev.apps.hotgirloffline;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorFactory implements MediaExtractorProvider {
    public static final MediaExtractorFactory instance = new MediaExtractorFactory();

    @Override
    public final MediaExtractor[] createExtractors(Uri uri, Map map) {
        int i = ExtractorDefaults.flags;
        return new MediaExtractor[]{new DefaultMediaExtractor()};
    }
}
