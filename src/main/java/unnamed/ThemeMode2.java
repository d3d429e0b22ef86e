/*
 * Declares three theme modes, in the order auto, normal, none.
 */
package unnamed;

public enum ThemeMode2 {
    auto, normal, none
}
