package unnamed;

// Maps CompressionType ordinals to the case labels of switches over it.
public abstract class CompressionTypeMap {
    /**
     * Entries left at 0 mean a constant unknown here; the catches keep older enum versions from
     * failing class load.
     */
    public static final int[] $SwitchMap$unnamed$CompressionType = new int[CompressionType.values().length];

    static {
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.GZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
