/*
 * Holds one of two result shapes, tagged by kind. Kind 1 carries text and a subtitle, with payload
 * null. Kind 2 carries text and a ContentPayload, with subtitle null. Readers should check kind
 * before using either field.
 */
package viet.dev.apps.hotgirloffline;

public final class ContentResult {
    public final int kind;
    public final String text;
    public final String subtitle;
    public final ContentPayload payload;

    public ContentResult(String text, String subtitle) {
        kind = 1;
        this.text = text;
        this.subtitle = subtitle;
        payload = null;
    }

    public ContentResult(String text, ContentPayload payload) {
        kind = 2;
        this.text = text;
        subtitle = null;
        this.payload = payload;
    }
}
