package unnamed;

import java.security.cert.X509Certificate;

/**
 * Maps one certificate to another certificate.
 */
public interface CertificateResolver
{
    X509Certificate resolveCertificate(X509Certificate input);
}
