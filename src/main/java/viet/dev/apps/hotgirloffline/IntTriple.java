/*
 * Immutable holder of three ints; the constructor ignores its two index arguments and the token.
 */
package viet.dev.apps.hotgirloffline;

public final class IntTriple {
  public final int first;
  public final int second;
  public final int third;

  public IntTriple(int index1, int index2, int first, int second, int third, IntTripleToken token) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
