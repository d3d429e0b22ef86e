package unnamed;

public abstract class FontTableKeys {
    /**
     * The four property keys read from font table entries.
     */
    public static final ConsumeCallback FONT_KEYS = ConsumeCallback.of("fFamily", "fName", "fStyle", "ascent");
}
