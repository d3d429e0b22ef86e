package unnamed;

/**
 * Options handed to the time-text tokenizer (PlannerHost kind 17) with its matchers; the
 * tokenizer reads none of them.
 */
public final class ParserOptions {
}
