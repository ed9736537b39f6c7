package viet.dev.apps.hotgirloffline;

import org.json.JSONObject;

/**
 * Shared singleton consumer whose accept casts its argument to JSONObject, throwing
 * ClassCastException for any other non-null type.
 */
public final class JsonObjectConsumer implements ObjectConsumer {

    public static final JsonObjectConsumer INSTANCE = new JsonObjectConsumer();

    @Override
    public final void accept(Object jsonObj) {
        JSONObject json = (JSONObject) jsonObj;
    }
}
