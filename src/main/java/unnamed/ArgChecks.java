package unnamed;

/**
 * Argument checks (Preconditions.checkNotNull), under the name the paywall sheet calls.
 */
public abstract class ArgChecks extends Preconditions {
}
