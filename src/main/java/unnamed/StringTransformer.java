/*
 * A single-method interface mapping one string to another, usable as a lambda target.
 */
package unnamed;

public interface StringTransformer {
    String transform(String input);
}
