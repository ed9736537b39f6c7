/*
 * Singleton whose every call returns a one-element array holding a new ContainerExtractor; neither
 * argument affects the result.
 */
package viet.dev.apps.hotgirloffline;

import android.net.Uri;

import java.util.Map;

public final class ContainerExtractorFactory implements ExtractorsFactory {

    public static final ContainerExtractorFactory INSTANCE = new ContainerExtractorFactory();

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int intValue = ExtractorDefaults.flags;
        return new Extractor[]{new ContainerExtractor()};
    }
}
