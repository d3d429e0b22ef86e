package unnamed;

/**
 * The point an offset before the middle of two coordinates: {@code (a + b) / divisor - offset}.
 * The sticker view draws its centre guides from it, half a stroke before the middle.
 */
public final class MidpointBefore {
    public static float compute(float a, float b, float divisor, float offset) {
        return (a + b) / divisor - offset;
    }
}
