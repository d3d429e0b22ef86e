/*
 * Looks up the trusted CA certificate that issued a given certificate by reflectively calling a
 * lookup method on an X509TrustManager. The method and the manager are supplied together and both
 * take part in equality. resolveCertificate only forwards to findTrustedCertificate, so both entry
 * points behave alike.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustAnchorFinder implements CertificateResolver {
    public final Method findByIssuerMethod;
    public final X509TrustManager trustManager;

    public ReflectiveTrustAnchorFinder(X509TrustManager x509TrustManager, Method method) {
        this.findByIssuerMethod = method;
        this.trustManager = x509TrustManager;
    }

    @Override
    public final X509Certificate findTrustedCertificate(X509Certificate x509Certificate) {
        try {
            // The reflected method must accept one X509Certificate and return a TrustAnchor or
            // null. A null anchor means no trusted issuer, and the caller then gets null.
            TrustAnchor trustAnchor = (TrustAnchor)this.findByIssuerMethod.invoke(this.trustManager, x509Certificate);
            return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
        }
        catch (IllegalAccessException illegalAccessException) {
            // Access failure means the supplied Method cannot be called at all, so it is raised as
            // an AssertionError rather than treated as "not found".
            throw new AssertionError("unable to get issues and signature", illegalAccessException);
        }
        catch (InvocationTargetException invocationTargetException) {
            // An exception thrown inside the lookup method is reported the same way as "no trusted
            // issuer".
            return null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ReflectiveTrustAnchorFinder)) {
            return false;
        }
        ReflectiveTrustAnchorFinder reflectiveTrustAnchorFinder = (ReflectiveTrustAnchorFinder)object;
        return this.trustManager.equals(reflectiveTrustAnchorFinder.trustManager) && this.findByIssuerMethod.equals(reflectiveTrustAnchorFinder.findByIssuerMethod);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes the way equals compares them, so equal finders hash alike.
        return 31 * this.findByIssuerMethod.hashCode() + this.trustManager.hashCode();
    }

    @Override
    public final X509Certificate resolveCertificate(X509Certificate input) {
        return findTrustedCertificate(input);
    }
}
