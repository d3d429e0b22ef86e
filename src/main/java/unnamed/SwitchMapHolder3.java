package unnamed;

public abstract class SwitchMapHolder3 {
    /**
     * Maps SizeType ordinals to case numbers: SMALL is 1, MEDIUM is 2, and the rest stay 0.
     * NoSuchFieldError is ignored.
     */
    public static final int[] $SwitchMap$unnamed$SizeType = new int[SizeType.values().length];

    static {
        try {
            $SwitchMap$unnamed$SizeType[SizeType.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SizeType[SizeType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
