/*
 * Bit-level helpers for doubles. The whole-number and power-of-two tests read the IEEE 754
 * significand and exponent. log2Ceiling returns the smallest integer k with 2^k ≥ x, for any
 * positive finite x, subnormals included.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class FloatingPointMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Whole when the significand's lowest set bit sits at or above the binary point. For example,
     * 3.0 = 1.1b × 2^1 needs 1 fraction bit, and 1 ≤ 1 gives true; 2.5 = 1.01b × 2^1 needs 2, and
     * 2 > 1 gives false. Zero is tested on its own.
     */
    public static boolean isWholeNumber(double d) {
        return MathHelpers.isFinite(d) &&
                ((d == 0.0) ||
                        (52 - Long.numberOfTrailingZeros(MathHelpers.getSignificand(d)) <= Math.getExponent(d)));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && MathHelpers.isFinite(x)) {
            long significand = MathHelpers.getSignificand(x);
            // A single set bit means the significand is exactly 1.0b; for example 8.0 gives true,
            // while 6.0 = 1.1b × 2^2 gives false.
            return (significand & (significand - 1)) == 0;
        }
        return false;
    }

    public static int log2Ceiling(double x) {
        // The mode is fixed to CEILING, so only that case of the switch ever runs.
        RoundingMode mode = RoundingMode.CEILING;
        boolean roundUp;
        Checks.checkArgument("x must be positive and finite",
                x > 0 && MathHelpers.isFinite(x));
        // For a normal x the exponent is floor(log2 x), so rounding up adds at most 1.
        int exponent = Math.getExponent(x);

        if (Math.getExponent(x) < Double.MIN_EXPONENT) {
            // Subnormal input: scale up by 2^52 and correct the result.
            return log2Ceiling(x * 4.503599627370496E15) - 52;
        }

        switch (mode) {
            case UNNECESSARY:
                MathHelpers.checkRepresentable(isPowerOfTwo(x));
                roundUp = false;
                break;
            case FLOOR:
                roundUp = false;
                break;
            case CEILING:
                // Example: x = 5 has exponent 2 and is not a power of two, so the result is 3; x =
                // 8 has exponent 3 and is a power of two, so the result stays 3.
                roundUp = !isPowerOfTwo(x);
                break;
            case DOWN:
                roundUp = exponent < 0 & !isPowerOfTwo(x);
                break;
            case UP:
                roundUp = exponent >= 0 & !isPowerOfTwo(x);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                // Keeps only the significand bits and forces the exponent to 0, giving a value in
                // [1, 2); its square exceeds 2 exactly when the value is above √2.
                double xScaled = Double.longBitsToDouble((Double.doubleToRawLongBits(x) & 0xfffffffffffffL)
                        | 0x3ff0000000000000L);
                roundUp = xScaled * xScaled > 2.0;
                break;
            default:
                throw new AssertionError();
        }
        return roundUp ? exponent + 1 : exponent;
    }
}
