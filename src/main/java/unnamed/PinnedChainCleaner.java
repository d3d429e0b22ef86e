package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A certificate chain cleaner that relies only on the trusted certificates known to its {@link CertificateResolver}.
 */
public final class PinnedChainCleaner extends CommonUtils {
    public final CertificateResolver trustRootIndex;

    public PinnedChainCleaner(CertificateResolver trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Returns a cert chain for {@code chain}. Each cert is signed by the cert following it, and the chain
     * is completed with a trusted cert found through {@link #trustRootIndex}.
     */
    @Override
    public final List<Certificate> verifyPeer(String hostname, List<? extends Certificate> chain) throws SSLPeerUnverifiedException {
        // Works on a copy, leaving the caller's list unchanged. The first cert is the leaf, and an
        // empty chain fails here.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());

        boolean foundValidCert = false;

        // Prevent malformed chains from looping too long
        followIssuerChain:
        for (int c = 0; c < 1 + 8; c++) {
            X509Certificate toVerify = (X509Certificate) AppUtils2.getFromEnd(1, result);

            X509Certificate trustedCert = trustRootIndex.resolveCertificate(toVerify);
            if (trustedCert == null) {
                // Search for the certificate in the chain that signed this certificate.
                for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                    X509Certificate signingCert = (X509Certificate) i.next();
                    // A cert with the matching issuer name but a failing signature is skipped, and
                    // the search goes on.
                    if (toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
                        try {
                            toVerify.verify(signingCert.getPublicKey());
                        } catch (GeneralSecurityException verifyFailed) {
                            continue;
                        }

                        // A signer is consumed once used, so it cannot be matched again later in
                        // the chain.
                        i.remove();
                        result.add(signingCert);
                        continue followIssuerChain;
                    }
                }

                // Once a trusted cert has been reached, a missing further issuer still yields the
                // chain built so far.
                if (foundValidCert) return result;
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }

            // The trusted cert is only added when it differs from the single leaf cert.
            if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                result.add(trustedCert);
            }

            // Ends only at a trusted cert that verifies with its own key. Otherwise the loop goes
            // on to look for its issuer.
            if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                // The trusted certificate is self-signed. Exit.
                try {
                    trustedCert.verify(trustedCert.getPublicKey());
                    return result;
                } catch (GeneralSecurityException e) {
                }
            }
            foundValidCert = true;
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public final boolean equals(Object other) {
        // Cleaners backed by equal trust indexes are equal, consistent with hashCode.
        return other == this || ((other instanceof PinnedChainCleaner) && ((PinnedChainCleaner) other).trustRootIndex.equals(trustRootIndex));
    }

    @Override
    public final int hashCode() {
        return trustRootIndex.hashCode();
    }
}
