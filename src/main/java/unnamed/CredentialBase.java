package unnamed;

/**
 * Base of credentials such as {@link CertificateKeyProvider}, a key with its certificate.
 */
public abstract class CredentialBase {
}
