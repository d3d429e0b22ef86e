package unnamed;

/**
 * Marks the handler of a sign-in credential result.
 */
public interface CredentialCallback {
}
