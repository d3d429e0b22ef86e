/*
 * Supplies a set of rules and receives a reported rule failure.
 */
package unnamed;

import java.util.Set;

public interface RuleValidator {
    Set getRules();

    void onRuleFailure(RuleFailure ruleFailure);
}
