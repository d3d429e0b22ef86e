package unnamed;

/**
 * Field holder with two shared option sets: one keyed by "ef", the other by "nm" and "v".
 */
public final class ReaderFields {
    public static final ConsumeCallback efOptions = ConsumeCallback.jsonStringArray("ef");
    public static final ConsumeCallback nameValueOptions = ConsumeCallback.jsonStringArray("nm", "v");
    public ColorValue header;
    public FloatValue start;
    public FloatValue end;
    public FloatValue duration;
    public FloatValue extra;
}
