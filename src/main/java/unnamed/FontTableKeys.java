package unnamed;

public abstract class FontTableKeys {
    /**
     * The four property keys read from font table entries.
     */
    public static final ConsumeCallback FONT_KEYS = ConsumeCallback.jsonStringArray("fFamily", "fName", "fStyle", "ascent");
}
