/*
 * Four int constants; only CardView, set in the static block, is not a compile-time constant.
 */
package unnamed;

public abstract class CardViewRes {
  public static final int Base_CardView = 2132017189;
  public static final int CardView;
  public static final int CardView_Dark = 2132017467;
  public static final int CardView_Light = 2132017468;

  static {
    CardView = 2132017466;
  }
}
