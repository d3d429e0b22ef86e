/*
 * Tests a span of text against its codepoints and then exposes a result.
 */
package unnamed;

public interface TextMatcher {
    boolean matches(CharSequence input, int start, int end, CodepointIterator codepoints);

    Object getResult();
}
