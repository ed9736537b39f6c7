package viet.dev.apps.hotgirloffline;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int intValue = ExtractorDefaults.flags;
        return new Extractor[]{new ContainerExtractor()};
    }
}
