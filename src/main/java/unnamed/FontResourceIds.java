/*
 * Holds one int resource identifier, assigned in a static initializer rather than inline.
 */
package unnamed;

public abstract class FontResourceIds {
    public static final int roboto_medium_numbers;

    static {
        roboto_medium_numbers = 2131296273;
    }
}
