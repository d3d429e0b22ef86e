package unnamed;

import java.util.List;

/**
 * The handler of one date rule of the text-to-date parser (DateRuleSet): given the parse results
 * the rule's token types matched, it moves or sets the date being built and tells whether the
 * match holds (a clock time out of range, for one, does not).
 */
public interface DateRuleHandler {
    boolean resolveTimeParts(List list, FragmentSyncBinding fragmentSyncBinding);
}
