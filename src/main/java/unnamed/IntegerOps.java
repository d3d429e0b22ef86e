package unnamed;

/**
 * Boxed integer arithmetic the date rules use: an int amount added to a boxed value
 * (EncodingUtils.addBoxedInt).
 */
public final class IntegerOps {
    private IntegerOps() {
    }

    public static Integer plus(int amount, Integer value) {
        return EncodingUtils.addBoxedInt(amount, value);
    }
}
