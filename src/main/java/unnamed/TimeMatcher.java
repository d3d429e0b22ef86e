package unnamed;

/**
 * One word matcher of the date/time text parser (the matchers list of TokenMatcherSet): it says
 * whether it recognises a word and turns the word into a ParseResult. The parser asks matches and
 * match; the matchers name the conversion parse, so match reaches it.
 */
public interface TimeMatcher {
    /** Whether this matcher recognises the word. */
    boolean matches(String word);

    /** The word as a typed result; UNKNOWN with the word itself when it does not match. */
    ParseResult parse(String word);

    /** The name the parser calls for parse. */
    default ParseResult match(String word) {
        return parse(word);
    }
}
