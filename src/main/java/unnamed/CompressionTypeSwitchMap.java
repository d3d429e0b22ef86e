package unnamed;

// Maps CompressionType constants to the case numbers used in switch statements.
public abstract class CompressionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CompressionType = new int[CompressionType.values().length];

    static {
        // Each slot is guarded, so a constant missing at runtime leaves its slot 0 and falls to
        // the default case.
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.GZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
