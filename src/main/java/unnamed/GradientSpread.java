package unnamed;

/**
 * How a gradient fills the area past its ends (the SVG spreadMethod attribute): pad, reflect or
 * repeat. GradientNode holds one; null means the attribute was not given.
 */
public enum GradientSpread {
    pad,
    reflect,
    repeat
}
