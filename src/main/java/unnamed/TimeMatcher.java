package unnamed;

/**
 * One word matcher of the date/time text parser (the matchers list of TokenMatcherSet): it says
 * whether it recognises a word and turns the word into a ParseResult. The parser asks matches and
 * match; the matchers name the test matches or matches2 and the conversion parse, so each name
 * here reaches the one the matcher defines (a matcher overrides one of matches / matches2).
 */
public interface TimeMatcher {
    /** Whether this matcher recognises the word (the matcher's matches2 where it names it so). */
    default boolean matches(String word) {
        return matches2(word);
    }

    /** Whether this matcher recognises the word (the matcher's matches where it names it so). */
    default boolean matches2(String word) {
        return matches(word);
    }

    /** The word as a typed result; UNKNOWN with the word itself when it does not match. */
    ParseResult parse(String word);

    /** The name the parser calls for parse. */
    default ParseResult match(String word) {
        return parse(word);
    }
}
