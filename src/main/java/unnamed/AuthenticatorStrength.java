/*
 * Wraps an int in a BaseIntTask subclass and exposes five shared constant instances, each built
 * through the public constructor, which hands the value straight to the superclass.
 */
package unnamed;

public final class AuthenticatorStrength extends BaseIntTask {

    public static final AuthenticatorStrength LEVEL_PRIMARY = new AuthenticatorStrength(21);
    public static final AuthenticatorStrength LEVEL_SECONDARY = new AuthenticatorStrength(21);
    public static final AuthenticatorStrength LEVEL_TERTIARY = new AuthenticatorStrength(21);
    public static final AuthenticatorStrength LEVEL_QUATERNARY = new AuthenticatorStrength(21);
    public static final AuthenticatorStrength LEVEL_QUINARY = new AuthenticatorStrength(21);

    public AuthenticatorStrength(final int value) {
        super(value);
    }
}
