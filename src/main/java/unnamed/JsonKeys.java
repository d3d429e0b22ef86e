package unnamed;

public abstract class JsonKeys {
    /**
     * Key names in order; the order may matter to whatever consumes them.
     */
    public static final ConsumeCallback keys = ConsumeCallback.jsonStringArray("s", "e", "o", "nm", "m", "hd");
}
