package unnamed;

public abstract class OperationSwitchMap {
    /**
     * Indexed by PathMergeMode ordinal; it holds the case numbers 1 to 5, and a slot left at 0
     * matches no case.
     */
    public static final int[] $SwitchMap$unnamed$PathMergeMode = new int[PathMergeMode.values().length];

    static {
        // NoSuchFieldError is caught per constant, so a missing constant leaves only its own slot
        // at 0.
        try {
            $SwitchMap$unnamed$PathMergeMode[PathMergeMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[PathMergeMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[PathMergeMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[PathMergeMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[PathMergeMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
