package unnamed;

import java.security.cert.X509Certificate;

/**
 * Maps one certificate to another certificate.
 */
public interface CertificateResolver
{
    X509Certificate resolveCertificate(X509Certificate input);

    /**
     * The trusted certificate that issued and signed input, or null; the same lookup as
     * {@link #resolveCertificate} under the name some implementers give it.
     */
    default X509Certificate findTrustedCertificate(X509Certificate input) {
        return resolveCertificate(input);
    }
}
