/*
 * Holds one string, fixed at construction, as an ErrorReporter subtype.
 */
package unnamed;

public final class TextHolder extends ErrorReporter {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
