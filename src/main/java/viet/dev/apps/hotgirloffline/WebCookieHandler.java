/*
 * Applies cookie commands from a parameter map to the CookieManager obtained for a context. A
 * non-null "clear" entry takes priority and rewrites each stored cookie for the configured URL.
 * Otherwise a non-empty "cookie" entry is set on that URL as given. Without a CookieManager,
 * nothing happens.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebCookieHandler implements ParamsHandler {
    public final CookieManager cookieManager;

    public WebCookieHandler(Context context) {
        this.cookieManager = zzt.zzq().zza(context);
    }

    @Override
    public final void apply(Map map) {
        // If no CookieManager was obtained, both the clear and the set paths are skipped.
        if (this.cookieManager == null) {
            return;
        }

        String clearValue = (String) map.get("clear");
        // Only the presence of "clear" matters; its value is never read.
        if (clearValue != null) {
            String cookieUrl = (String) zzba.zzc().get(InitState.COOKIE_URL);
            String cookie = this.cookieManager.getCookie(cookieUrl);
            // No stored cookies means nothing to clear, and the "cookie" entry is ignored in this
            // case too.
            if (cookie == null) {
                return;
            }
            // Overwrite every stored cookie with its name followed by the configured suffix.
            StringSplitter splitter = StringSplitter.forMatcher(CharPredicate.forChar(';'));
            // For example, "a=1;b=2" splits into "a=1" and "b=2", so "a" and "b" are each set as
            // name plus suffix.
            List cookieParts = splitter.splitToList(cookie);
            for (int i = 0; i < cookieParts.size(); i++) {
                String part = (String) cookieParts.get(i);
                StringSplitter pairSplitter = StringSplitter.forMatcher(CharPredicate.forChar('='));
                Iterator it = pairSplitter.split(part).iterator();
                it.getClass();
                // Thrown when splitting a part on '=' yields no element.
                if (!it.hasNext()) {
                    throw new IndexOutOfBoundsException(
                            "position (0) must be less than the number of elements that remained (" + 0 + ")");
                }
                String cookieName = (String) it.next();
                // The suffix is read again for every cookie part.
                String suffix = (String) zzba.zzc().get(InitState.CLEAR_COOKIE_SUFFIX);
                this.cookieManager.setCookie(cookieUrl, String.valueOf(cookieName).concat(String.valueOf(suffix)));
            }
            return;
        }
        String cookieValue = (String) map.get("cookie");
        if (TextUtils.isEmpty(cookieValue)) {
            return;
        }
        // The map's cookie string is passed to setCookie unchanged.
        this.cookieManager.setCookie((String) zzba.zzc().get(InitState.COOKIE_URL), cookieValue);
    }
}
