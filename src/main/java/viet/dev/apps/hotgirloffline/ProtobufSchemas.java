/*
 * Holds two shared ExtensionSupport instances: a lite one built directly and a full one made by
 * reflection when the class loads. If the full class cannot be loaded or built, FULL_SCHEMA stays
 * null and getFullSchema throws IllegalStateException.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.internal.measurement.d0;

public final class ProtobufSchemas {

    public static final ExtensionSupport LITE_SCHEMA = new d0();

    // The full implementation is loaded by reflection.
    public static final ExtensionSupport FULL_SCHEMA = loadSchemaForFullRuntime();

    private static ExtensionSupport loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSupport) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static ExtensionSupport getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static ExtensionSupport getFullSchema() {
        if (FULL_SCHEMA == null) {
            throw new IllegalStateException(
                    "Protobuf runtime is not correctly loaded.");
        }
        return FULL_SCHEMA;
    }
}
