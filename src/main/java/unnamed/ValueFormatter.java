/*
 * Turns a page number into the text shown for that page.
 */
package unnamed;

public interface ValueFormatter {

    String format(int page);
}
