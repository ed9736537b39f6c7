/*
 * Supplies extractors for AppLovin's media player. The URI-and-map form delegates to
 * ExtractorsFactoryDefaults with this factory, and the no-argument form returns dp.e().
 */
package viet.dev.apps.hotgirloffline;

import android.net.Uri;

import java.util.Map;

public final class AppLovinExtractorsFactory implements com.applovin.impl.m8 {
    @Override // com.applovin.impl.m8
    public com.applovin.impl.i8[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.create(this, uri, map);
    }

    @Override // com.applovin.impl.m8
    public final com.applovin.impl.i8[] a() {
        return com.applovin.impl.dp.e();
    }
}
