package unnamed;

import java.util.List;

/**
 * The word matchers of the time-text tokenizer (PlannerHost kind 17), tried in list order; the
 * first one that accepts a word wins.
 */
public final class TokenMatcherSet {
    public List matchers;
}
