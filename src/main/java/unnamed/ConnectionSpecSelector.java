/*
 * Picks the next connection spec that is compatible with an SSL socket, narrows that spec's TLS
 * versions and cipher suites to what the socket has enabled, and applies the result to the socket.
 * nextModeIndex is state kept across calls: each successful call moves it past the chosen spec, so
 * a later call only tries later specs. hasCompatibleFallback tells the caller whether such a later
 * call could still succeed. isFallback is a flag this class only reads; when it is set, the
 * fallback signalling suite is added to the enabled suites.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import okhttp3.ConnectionSpec;

/**
 * Handles the selection of connection specs during secure connection establishment.
 */
public final class ConnectionSpecSelector {
    /**
     * The connection specs to choose from.
     */
    public final List connectionSpecs;
    /**
     * The index of the next connection spec to try.
     */
    public int nextModeIndex = 0;
    /**
     * Whether a later connection spec is also compatible with the socket.
     */
    public boolean hasCompatibleFallback;
    /**
     * Whether the selection process is for a fallback connection.
     */
    public boolean isFallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Configures the supplied SSLSocket with the first compatible connection spec and returns that spec.
     *
     * @throws UnknownServiceException if no compatible connection spec is available.
     */
    public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec tlsConfiguration = null;
        // Scans from nextModeIndex rather than zero, so specs passed over by earlier calls are not
        // tried again. For example, with three specs and nextModeIndex 1, only indexes 1 and 2 are
        // checked.
        for (int i = this.nextModeIndex, size = this.connectionSpecs.size(); i < size; i++) {
            ConnectionSpec connectionSpec = (ConnectionSpec) this.connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec;
                // Moves past the chosen spec: choosing index 1 sets the index to 2.
                this.nextModeIndex = i + 1;
                break;
            }
        }
        // Reached when no remaining spec is compatible, which includes the case where
        // nextModeIndex already equals the list size.
        if (tlsConfiguration == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        // Resets the flag first so a true left by an earlier call cannot remain. It then looks
        // ahead for any later compatible spec without moving nextModeIndex.
        this.hasCompatibleFallback = false;
        int j = this.nextModeIndex;
        while (true) {
            List list = this.connectionSpecs;
            if (j >= list.size()) {
                break;
            } else if (((ConnectionSpec) list.get(j)).isCompatible(sslSocket)) {
                this.hasCompatibleFallback = true;
                break;
            } else {
                j++;
            }
        }

        boolean isFallback = this.isFallback;
        ErrorLogListener.instance.getClass();

        String[] tlsVersions = tlsConfiguration.tlsVersions;
        String[] cipherSuites = tlsConfiguration.cipherSuites;

        String[] cipherSuitesToEnable;
        // When the spec lists cipher suites, keeps only those that the socket has enabled and the
        // spec names, combined by Util.intersect with CipherSuites.ORDER. A null list keeps the
        // socket's own enabled suites.
        if (cipherSuites != null) {
            cipherSuitesToEnable = Util.intersect(CipherSuites.ORDER, sslSocket.getEnabledCipherSuites(), cipherSuites);
        } else {
            cipherSuitesToEnable = sslSocket.getEnabledCipherSuites();
        }
        String[] tlsVersionsToEnable;
        // Protocols follow the same rule, using Util.TLS_PROTOCOLS as the ordering.
        if (tlsVersions != null) {
            tlsVersionsToEnable = Util.intersect(Util.TLS_PROTOCOLS, sslSocket.getEnabledProtocols(), tlsVersions);
        } else {
            tlsVersionsToEnable = sslSocket.getEnabledProtocols();
        }

        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        PdfPageComparator comparator = CipherSuites.ORDER;

        // Searches the supported suites for TLS_FALLBACK_SCSV using the CipherSuites.ORDER
        // comparator; index ends as -1 when it is not found.
        int index = 0;
        while (true) {
            int N = supportedCipherSuites.length;
            if (index < N) {
                if (comparator.compare(supportedCipherSuites[index], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }

        // On a fallback attempt, and only if the socket supports the signalling suite, it is
        // appended after the chosen suites. For example, three chosen suites become a four-element
        // array with it last.
        if (isFallback) {
            if (index != -1) {
                String fallbackScsv = supportedCipherSuites[index];
                String[] apply2 = cipherSuitesToEnable;
                int length = apply2.length;
                String[] newArray = new String[length + 1];
                System.arraycopy(apply2, 0, newArray, 0, apply2.length);
                newArray[length] = fallbackScsv;
                cipherSuitesToEnable = newArray;
            }
        }
        // Builds a new spec from the chosen one, carrying the narrowed suite and version lists.
        // The chosen spec object itself is left as it was.
        ConnectionSpecBuilder builder2 = new ConnectionSpecBuilder();
        builder2.tls = tlsConfiguration.tls;
        builder2.cipherSuites = cipherSuites;
        builder2.tlsVersions = tlsVersions;
        builder2.supportsTlsExtensions = tlsConfiguration.supportsTlsExtensions;
        builder2.cipherSuites(cipherSuitesToEnable);
        builder2.tlsVersions(tlsVersionsToEnable);
        ConnectionSpec supportedSpec2 = new ConnectionSpec(builder2);

        String[] tlsVersions3 = supportedSpec2.tlsVersions;

        // A null list leaves the socket's current setting in place.
        if (tlsVersions3 != null) {
            sslSocket.setEnabledProtocols(tlsVersions3);
        }

        String[] cipherSuites3 = supportedSpec2.cipherSuites;

        if (cipherSuites3 != null) {
            sslSocket.setEnabledCipherSuites(cipherSuites3);
        }
        // Returns the spec as it appears in the list, not the narrowed copy that was applied to
        // the socket.
        return tlsConfiguration;
    }
}
