/*
 * Checks whether a TLS peer certificate names a given host, for use as a HostnameVerifier. verify
 * takes the first peer certificate from the session and passes it with the host to
 * matchesHostname, which reads subject alternative names through getSubjectNamesOfType. It
 * compares IP-address entries (type 7) when the host matches the IP pattern in Util, and DNS
 * entries (type 2) otherwise; the subject common name is not consulted. DNS matching ignores case
 * and a trailing dot, and allows a wildcard only as the whole leftmost label. No instance state is
 * kept, so DEFAULT_INSTANCE can be shared.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {

    public static final HostnameMatcher DEFAULT_INSTANCE = new HostnameMatcher();

    /**
     * Returns IP-address entries first, then DNS entries, in one list sized exactly for both;
     * either part is empty when the certificate has no such names or cannot be parsed.
     */
    public static ArrayList getSubjectNames(X509Certificate certificate) {
        // Get subject Alt names
        List<String> subjectAltIpNames = getSubjectNamesOfType(certificate, 7);
        List<String> subjectAltDnsNames = getSubjectNamesOfType(certificate, 2);
        // Combine the list
        int allSize = subjectAltIpNames.size() + subjectAltDnsNames.size();
        ArrayList<String> allSubjectAltNames = new ArrayList<>(allSize);
        allSubjectAltNames.addAll(subjectAltIpNames);
        allSubjectAltNames.addAll(subjectAltDnsNames);

        return allSubjectAltNames;
    }

    /**
     * Walks the (type, value) lists the certificate reports and keeps each non-null value whose
     * type equals the requested one. A parsing failure or a certificate without the extension
     * yields the immutable empty list, so callers must not add to that result; otherwise a new
     * mutable list comes back, possibly empty.
     */
    public static List<String> getSubjectNamesOfType(X509Certificate certificate, int type) {
        ArrayList names = new ArrayList();

        Collection subjectAltNames;
        try {
            subjectAltNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return Collections.EMPTY_LIST;
        }

        if (subjectAltNames == null) {
            return Collections.EMPTY_LIST;
        } else {
            Iterator iterator = subjectAltNames.iterator();

            while (true) {
                List entry;
                // Skips null entries and returns the collected names once the iterator is
                // exhausted.
                do {
                    if (!iterator.hasNext()) {
                        return names;
                    }

                    entry = (List) iterator.next();
                } while (entry == null);

                if (entry.size() < 2) {
                    continue;
                }

                // The type is checked before the value is cast to String, so entries of other
                // types, whose values need not be strings, are passed over first.
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }

                String altName = (String) entry.get(1);
                if (altName != null) {
                    names.add(altName);
                }
            }
        }
    }

    public static boolean matchesHostname(
            final String hostname, final X509Certificate cert
    ) {

        // Check if the hostname is an IP address.
        if (Util.VERIFY_AS_IP_ADDRESS.matcher(hostname).matches()) {
            // An IP host is compared only with IP entries, as whole text ignoring case; DNS
            // entries and wildcards play no part.
            final List<String> subjectAltNames = getSubjectNamesOfType(cert, 7);
            final int subjectAltNamesSize = subjectAltNames.size();
            for (int index = 0; index < subjectAltNamesSize; ++index) {
                if (hostname.equalsIgnoreCase(subjectAltNames.get(index))) return true;
            }
            return false;
        }

        final String hostLower = hostname.toLowerCase(Locale.US);

        for (String pattern : getSubjectNamesOfType(cert, 2)) {
            // Rejects an empty name, a leading dot or a trailing double dot on either side; a
            // rejected pattern is skipped and the next one tried.
            boolean areAllHostsValid = hostLower != null && !hostLower.isEmpty()
                    && !hostLower.startsWith(".") && !hostLower.endsWith("..")
                    && pattern != null && !pattern.isEmpty()
                    && !pattern.startsWith(".") && !pattern.endsWith("..");
            if (!areAllHostsValid) continue;

            String host = hostLower;
            // Appending a dot to both makes absolute and relative forms compare equal: host
            // example.com and pattern example.com. both become example.com.
            if (!hostLower.endsWith(".")) host += ".";
            if (!pattern.endsWith(".")) pattern += ".";
            String pattern2 = pattern.toLowerCase(Locale.US);
            if (!pattern2.contains("*")) {
                // Without a star only exact equality counts; with one, the star must be the whole
                // leftmost label and appear once, and a pattern of just *. is refused.
                if (host.equals(pattern2)) return true;
            } else if (pattern2.startsWith("*.") && pattern2.indexOf('*', 1) == -1
                    && host.length() >= pattern2.length() && !"*.".equals(pattern2)
            ) {

                // Wildcard matches only the single leftmost label
                String suffixIncludingDot = pattern2.substring(1);
                if (host.endsWith(suffixIncludingDot)) {
                    final int wildcardSuffixLen = suffixIncludingDot.length();
                    final int suffixStartPoint = host.length() - wildcardSuffixLen;
                    // Example: pattern *.example.com. gives suffix .example.com. (13 chars); host
                    // foo.example.com. (16 chars) starts the suffix at 3 with no dot before it, so
                    // it matches, while a.b.example.com. has a dot at 1 and does not.
                    if (suffixStartPoint <= 0 || host.lastIndexOf('.', suffixStartPoint - 1) == -1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        try {
            // Uses only the first peer certificate, which is the peer's own; an unverified peer
            // raises an SSLException, reported as false.
            final X509Certificate cert =
                    (X509Certificate) sslSession.getPeerCertificates()[0];
            return matchesHostname(s, cert);
        } catch (SSLException ex) {
            return false;
        }
    }
}
