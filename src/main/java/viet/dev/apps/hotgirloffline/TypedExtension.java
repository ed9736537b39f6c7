/*
 * An empty abstract base parameterized by a MessageType subtype and a value type.
 */
package viet.dev.apps.hotgirloffline;

public abstract class TypedExtension<
    ContainingType extends MessageType, Type> {
}
