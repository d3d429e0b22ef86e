package unnamed;

/**
 * Text shortening under the name the reminder keys use (SeparatorProvider kind 5): trims and cuts
 * to the given length, as AttributeStore.truncate does for the crash report keys.
 */
public final class StringTruncation {
    private StringTruncation() {
    }

    public static String truncate(int maxLength, String text) {
        return AttributeStore.truncate(maxLength, text);
    }
}
