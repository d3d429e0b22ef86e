/*
 * Declares three constants with no fields or methods; ordinals are FORCE_NONE 0, FORCE_SQUARE 1
 * and FORCE_RECTANGLE 2.
 */
package unnamed;

public enum ForceMode {
   FORCE_NONE,
   FORCE_SQUARE,
   FORCE_RECTANGLE;
}
