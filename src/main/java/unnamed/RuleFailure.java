package unnamed;

/**
 * The failure of a rule, as RuleListener and RuleValidator are told of it and RequestBridge keeps
 * it; they only pass it on, so it declares nothing.
 */
public class RuleFailure {
}
