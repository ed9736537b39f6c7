/*
 * Holds two flags read by key: a timeout switch, off by default, and its limit in milliseconds,
 * 2000 by default.
 */
package viet.dev.apps.hotgirloffline;

public final class AppSetIdTimeoutFlags {
    public static final AdFlag TIMEOUT_ENABLED_FLAG;
    public static final AdFlag TIMEOUT_MILLIS_FLAG;

    static {
        TIMEOUT_ENABLED_FLAG = AdFlag.booleanFlag("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
        TIMEOUT_MILLIS_FLAG = AdFlag.longFlag("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
    }
}
