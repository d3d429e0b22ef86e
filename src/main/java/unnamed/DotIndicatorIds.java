/*
 * Integer view identifiers for three dot styles, kept as constants.
 */
package unnamed;

public abstract class DotIndicatorIds {
   public static final int dot = 2131362363;
   public static final int spring_dot = 2131363668;
   public static final int worm_dot = 2131364281;
}
