/*
 * Maps each ProtoLiteMessage.MethodToInvoke constant, by its ordinal, to a case number from 1 to
 * 7. Switch statements can then branch on a fixed number rather than on the ordinal itself.
 */
package viet.dev.apps.hotgirloffline;

public class MethodToInvokeSwitchMap {
    /**
     * The array is sized to the enum's constant count when the class initializes; any ordinal not
     * assigned below keeps the value 0, which matches no case.
     */
    public static final int[] $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke = new int[ProtoLiteMessage.MethodToInvoke.values().length];

    static {
        // Each assignment catches NoSuchFieldError on its own. If one constant is absent at run
        // time, the others are still filled in and class initialization does not fail.
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$viet$dev$apps$hotgirloffline$ProtoLiteMessage$MethodToInvoke[ProtoLiteMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
