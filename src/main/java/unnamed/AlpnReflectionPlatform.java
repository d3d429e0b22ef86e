/*
 * Sets and reads the TLS ALPN protocol choice through two reflected methods. One sets the protocol
 * list on SSLParameters and the other reads the negotiated protocol from an SSLSocket. Reflection
 * failures become AssertionError, and building a trust manager from a socket factory is refused
 * outright.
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

public final class AlpnReflectionPlatform extends TlsPlatform {
    public final Method setProtocolsMethod;
    public final Method getSelectedProtocolMethod;

    public AlpnReflectionPlatform(Method method, Method method2) {
        this.setProtocolsMethod = method;
        this.getSelectedProtocolMethod = method2;
    }

    @Override
    public final void configureTlsProtocols(SSLSocket sSLSocket, String str, List protocols) {
        try {
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            Object[] objArr = new Object[1];
            ArrayList alpnProtocolNames = TlsPlatform.protocolNames(protocols);
            Method method = this.setProtocolsMethod;
            // The String[] is wrapped in an Object[] so that invoke passes the whole array as one
            // argument instead of spreading its elements as varargs.
            objArr[0] = alpnProtocolNames.toArray(new String[alpnProtocolNames.size()]);
            method.invoke(sSLParameters, objArr);
            // The parameters fetched above are a separate object, so the protocol list only
            // reaches the socket once they are set back.
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError("failed to set SSL parameters", e);
        }
    }

    @Override
    public final X509TrustManager buildTrustManager(SSLSocketFactory sSLSocketFactory) {
        throw new UnsupportedOperationException("clientBuilder.sslSocketFactory(SSLSocketFactory) not supported on JDK 9+");
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            String str = (String) this.getSelectedProtocolMethod.invoke(sSLSocket, new Object[0]);
            // Both null and an empty string mean that no protocol was negotiated, and both are
            // reported as null.
            if (str == null || str.equals("")) {
                return null;
            }
            return str;
        } catch (IllegalAccessException | InvocationTargetException e) {
            // If the reflected method itself throws UnsupportedOperationException, the result is
            // also null rather than an error. Every other failure becomes an AssertionError.
            if ((e instanceof InvocationTargetException) && (e.getCause() instanceof UnsupportedOperationException)) {
                return null;
            }
            throw new AssertionError("failed to get ALPN selected protocol", e);
        }
    }
}
