package viet.dev.apps.hotgirloffline;

/**
 * Single-method callback; each implementation decides what run does.
 */
public interface Runnable0 {
  void run();
}
