/*
 * Rebuilds a server certificate chain, starting from the first certificate in the given list and
 * walking up one signer per step, for at most nine steps. Each step asks trustIndex for a trusted
 * issuer of the certificate being checked. With none, it picks from the remaining certificates one
 * whose subject matches that certificate's issuer and whose public key verifies its signature. The
 * walk ends at a self-signed trusted certificate, returns the chain once a trusted certificate has
 * been reached and no further signer exists, and otherwise throws SSLPeerUnverifiedException. Two
 * instances are equal exactly when their trust indexes are equal.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustedChainCleaner
   extends Assertions {

   public final TrustIndex trustIndex;


   public TrustedChainCleaner(TrustIndex trustIndex) {
      this.trustIndex = trustIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         return other instanceof TrustedChainCleaner && ((TrustedChainCleaner)other).trustIndex.equals(this.trustIndex);
      }
   }

   @Override
   public final List cleanChain(String hostname, List chain) throws SSLPeerUnverifiedException {
      // Copied into a deque so signers can be removed without touching the caller's list; an empty
      // chain makes removeFirst throw NoSuchElementException.
      ArrayDeque queue = new ArrayDeque(chain);
      ArrayList result = new ArrayList();
      result.add((Certificate)queue.removeFirst());
      boolean foundTrustedCertificate = false;

      nextCertificate:
      for(int attempt = 0; attempt < 9; ++attempt) {
         X509Certificate toVerify = (X509Certificate)GsonProvider.getFromEnd(1, result);
         X509Certificate trustedIssuer = this.trustIndex.findTrustedIssuer(toVerify);
         if(trustedIssuer == null) {
            // No trusted issuer: look for the signer among the remaining certificates.
            Iterator iterator = queue.iterator();

            while(iterator.hasNext()) {
               X509Certificate signingCert = (X509Certificate)iterator.next();
               // The cheap name match comes before the signature check, and a failed verify only
               // moves on to the next candidate.
               if(!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
                  continue;
               }

               try {
                  toVerify.verify(signingCert.getPublicKey());
               } catch (GeneralSecurityException exception) {
                  continue;
               }

               // Removing the signer means each supplied certificate joins the result at most
               // once.
               iterator.remove();
               result.add(signingCert);
               continue nextCertificate;
            }

            // With a trusted certificate already in the result, a missing signer is accepted and
            // the chain so far is returned.
            if(!foundTrustedCertificate) {
               StringBuilder message = new StringBuilder();
               message.append("Failed to find a trusted cert that signed ");
               message.append(toVerify);
               throw new SSLPeerUnverifiedException(message.toString());
            }

            return result;
         }

         // Skips adding the trusted issuer when the first certificate itself is that issuer, so it
         // is not listed twice.
         if(result.size() > 1 || !toVerify.equals(trustedIssuer)) {
            result.add(trustedIssuer);
         }

         // A trusted issuer whose subject equals its issuer and whose own key verifies it ends the
         // chain; a failed check lets the walk go on.
         if(trustedIssuer.getIssuerDN().equals(trustedIssuer.getSubjectDN())) {
            try {
               trustedIssuer.verify(trustedIssuer.getPublicKey());
               return result;
            } catch (GeneralSecurityException exception) {
               ;
            }
         }

         foundTrustedCertificate = true;
      }

      // Reached only after nine steps without reaching an end.
      StringBuilder message = new StringBuilder();
      message.append("Certificate chain too long: ");
      message.append(result);
      throw new SSLPeerUnverifiedException(message.toString());
   }

   @Override
   public final int hashCode() {
      // Matches equals, which compares only the trust index.
      return this.trustIndex.hashCode();
   }
}
