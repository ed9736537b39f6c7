/*
 * A property reference whose reflected form comes from ReflectHelper.reflectProperty. Invoking it
 * with no arguments returns get(), the property's current value.
 */
package viet.dev.apps.hotgirloffline;

public abstract class ReflectiveProperty extends PropertyReferenceBase implements ReflectiveCallable {

  public ReflectiveProperty(Object obj, Class clazz, String name, String signature, int flags) {
    super(obj, clazz, name, signature, flags);
  }

  @Override
  public ReflectedCallable computeReflected() {
    return ReflectHelper.reflectProperty(this);
  }

  @Override
  public Object invoke() {
    return get();
  }
}
