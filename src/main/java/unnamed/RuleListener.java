/*
 * Listener that supplies a set of rules and is told of each reported rule failure.
 */
package unnamed;

import java.util.Set;

public interface RuleListener {
    public Set getRules();

    public void onRuleFailure(RuleFailure ruleFailure);
}
