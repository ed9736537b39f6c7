/*
 * Interface with start, stop and an isReady readiness check.
 */
package viet.dev.apps.hotgirloffline;

public interface Playable {
  void start();
  void stop();
  boolean isReady();
}
