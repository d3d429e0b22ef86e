package unnamed;

/**
 * The point an offset after the middle of two coordinates: {@code (a + b) / divisor + offset}.
 * The sticker view draws its centre guides to it, half a stroke past the middle.
 */
public final class MidpointAfter {
    public static float compute(float a, float b, float divisor, float offset) {
        return (a + b) / divisor + offset;
    }
}
