/*
 * Fills, once at class load, a table from each MethodToInvoke ordinal to a fixed case number from
 * 1 to 7, so switches keyed on these numbers keep working whatever the enum's declaration order.
 */
package viet.dev.apps.hotgirloffline;

// Ordinal lookup table for switches over ProtoMessage.MethodToInvoke.
public class ProtoEnumSwitchMap {
  /**
   * Sized to the enum's constant count; any slot left unset stays 0.
   */
  public static final int[] methodToInvokeSwitchMap = new int[ProtoMessage.MethodToInvoke.values().length];

  static {
    // Each assignment has its own catch, so a constant missing at run time leaves only its own
    // slot at 0 and the other slots still fill.
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      methodToInvokeSwitchMap[ProtoMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
