package unnamed;

import java.security.cert.X509Certificate;

/**
 * The trusted certificates {@link TrustedChainCleaner} builds a chain up to: finds the trusted
 * certificate that issued and signed a given one.
 */
public interface TrustIndex {
    /** The trusted certificate whose subject is cert's issuer and whose key verifies it; null if none. */
    X509Certificate findTrustedIssuer(X509Certificate cert);
}
