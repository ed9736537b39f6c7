/*
 * Clickable text span that, on click, puts its span id into a Bundle under
 * ACCESSIBILITY_CLICKABLE_SPAN_ID and asks its AccessibilityNodeWrapper listener to perform the
 * stored action code with that Bundle.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeWrapper listener;
    public final int actionCode;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeWrapper listener, int actionCode) {
        this.spanId = spanId;
        this.listener = listener;
        this.actionCode = actionCode;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        listener.performAction(actionCode, bundle);
    }
}
