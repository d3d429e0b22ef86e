/*
 * TLS platform that sets and reads ALPN through two reflectively obtained methods supplied by the
 * caller: one writes the protocol list into a socket's SSLParameters, the other reads the
 * negotiated protocol back from the socket. setProtocols configures the offer before the handshake
 * and getSelectedProtocol reads the outcome after it. Reflection failures other than an
 * unsupported operation are raised as AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class Jdk9AlpnPlatform extends TlsPlatform {

    /**
     * Invoked on SSLParameters with a String array of protocol names.
     */
    public final Method setAlpnMethod;

    /**
     * Invoked on the SSLSocket with no arguments and expected to return a String.
     */
    public final Method getAlpnMethod;

    public Jdk9AlpnPlatform(Method method, Method method2) {
        this.setAlpnMethod = method;
        this.getAlpnMethod = method2;
    }

    @Override
    public final X509TrustManager buildTrustManager(SSLSocketFactory sSLSocketFactory) {
        // Always throws, so no trust manager can be derived from a bare socket factory on this
        // platform.
        throw new UnsupportedOperationException("clientBuilder.sslSocketFactory(SSLSocketFactory) not supported on JDK 9+");
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            String str = (String) this.getAlpnMethod.invoke(sSLSocket, new Object[0]);
            // Null and the empty string both mean no protocol was negotiated and map to null.
            if (str == null || str.equals("")) {
                return null;
            }
            return str;
        } catch (IllegalAccessException e) {
            throw new AssertionError("failed to get ALPN selected protocol", e);
        } catch (InvocationTargetException e2) {
            // A socket whose getter throws UnsupportedOperationException is treated as having no
            // ALPN result rather than as a failure.
            if (!(e2.getCause() instanceof UnsupportedOperationException)) {
                throw new AssertionError("failed to get ALPN selected protocol", e2);
            }
            return null;
        }
    }

    @Override
    public final void setProtocols(SSLSocket sSLSocket, String str, List list) {
        try {
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            // SSLParameters is a copy, so the modified object must be written back with
            // setSSLParameters for the change to reach the socket.
            ArrayList arrayListB = TlsPlatform.toProtocolNames(list);
            this.setAlpnMethod.invoke(sSLParameters, new Object[]{arrayListB.toArray(new String[arrayListB.size()])});
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError("failed to set SSL parameters", e);
        }
    }
}
