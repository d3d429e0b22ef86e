package unnamed;

/**
 * Gradient shapes: along a line, or outward from a centre.
 */
public enum GradientType {
    LINEAR,
    RADIAL,
    /** Around a centre, starting at an angle (GradientBrush.createSweep). */
    SWEEP
}
