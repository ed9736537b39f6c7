/*
 * Declares three named flags built by FlagFactory: two boolean switches that default to false, and
 * one long value with a numeric default.
 */
package viet.dev.apps.hotgirloffline;

/** Lite SDK retriever flags. */
public final class RetrieverFlags {
  public static final FlagFactory adapterEnabledFlag =
      FlagFactory.forBoolean("gads:lite_sdk_retriever:adapter:enable", false);

  public static final FlagFactory dynamiteVersionFlag =
      FlagFactory.forLong("gads:lite_sdk_retriever:dynamite_version", 232400000L);

  public static final FlagFactory versionNumberEnabledFlag =
      FlagFactory.forBoolean("gads:lite_sdk_retriever:version_number:enable", false);
}
