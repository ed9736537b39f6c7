/*
 * Casts the stored function to TransformFunction to apply it to an input, and hands each pushed
 * value straight to setResult.
 */
package viet.dev.apps.hotgirloffline;

/**
 * ApplyOperator is an ApplyBase operator.
 */
public final class ApplyOperator extends ApplyBase {
  public ApplyOperator(CallbackFuture future, TransformFunction function) {
    super(future, function);
  }

  @Override
  public final Object applyTo(Object function, Object input) throws Exception {
    return ((TransformFunction) function).apply(input);
  }

  @Override
  public final void pushValue(Object value) {
    setResult(value);
  }
}
