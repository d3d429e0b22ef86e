/*
 * Lists two easing kinds, exponential and linear.
 */
package unnamed;

public enum Easing {
  EXPONENTIAL, LINEAR,
}
