/*
 * Lists five text decoration kinds, whose ordinals run 0 to 4 in declaration order.
 */
package unnamed;

public enum TextDecoration {
    None,
    Underline,
    Overline,
    LineThrough,
    Blink;

    TextDecoration() {
    }
}
