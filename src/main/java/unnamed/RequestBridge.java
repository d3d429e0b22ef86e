/*
 * Wraps a RuleFailure as a ValidationResult and keeps it in source.
 */
package unnamed;

public final class RequestBridge implements ValidationResult {
    public final RuleFailure source;

    public RequestBridge(RuleFailure ruleFailure) {
        this.source = ruleFailure;
    }
}
