/*
 * Links a ResultListener to an AdLoader: a success triggers the loader's completion callback, and
 * a failure does nothing.
 */
package viet.dev.apps.hotgirloffline;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallbackAdapter implements ResultListener {

  public final AdLoader loader;

  public ResultCallbackAdapter(AdLoader adLoader) {
    this.loader = adLoader;
  }

  @Override
  public final void onSuccess(@NullableDecl Object o) {
    // A null result passes the cast; any non-Boolean value throws ClassCastException before
    // onComplete runs.
    Boolean bool = (Boolean) o;
    AdLoader.callbackOf(this.loader).onComplete();
  }

  @Override
  public final void onFailure(Throwable th) {
  }
}
