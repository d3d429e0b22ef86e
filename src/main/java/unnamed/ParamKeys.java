package unnamed;

/**
 * Five short keys in fixed order, passed to ConsumeCallback.jsonStringArray.
 */
public abstract class ParamKeys {

    public static final ConsumeCallback KEYS = ConsumeCallback.jsonStringArray(
            "nm", "c", "o", "tr", "hd"
    );
}
