/*
 * Four rectangle sides; the ordinals follow declaration order Left, Right, Top, Bottom.
 */
package unnamed;

public enum Edge {

  Left,
  Right,
  Top,
  Bottom;

  private Edge() {
  }
}
