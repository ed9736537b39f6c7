// The host's gap, not the app's: Glide's placeholder path names this appcompat class (not served)
// inside a try that falls back without it; ART loads it only when run, but the JVM's verifier
// needs it to load Glide's class at all. Only the shape the verifier checks.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Extends the framework wrapper so Glide's code that hands it on as a Context still passes
 * verification.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
