/*
 * Abstract credential whose subclasses supply a key and its X.509 certificate.
 */
package unnamed;

import java.security.Key;
import java.security.cert.X509Certificate;

public abstract class CertificateKeyProvider extends CredentialBase {
    public abstract Key getKey();

    public abstract X509Certificate getCertificate();
}
