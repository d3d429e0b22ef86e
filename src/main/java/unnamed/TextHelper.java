package unnamed;

/**
 * Kotlin's text functions of {@link StringSearchKt} under the name some callers use.
 */
public class TextHelper extends StringSearchKt {

    protected TextHelper() {
    }
}
