package unnamed;

public abstract class ExtraKeys {
    /**
     * The fixed keys "nm", "mm" and "hd" wrapped in a ConsumeCallback.
     */
    public static final ConsumeCallback keys =
            ConsumeCallback.jsonStringArray("nm", "mm", "hd");
}
