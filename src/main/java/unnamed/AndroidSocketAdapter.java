/*
 * Sets up TLS application-protocol negotiation on an SSLSocket through the platform SSLParameters
 * API and reads back the negotiated protocol. configureProtocols enables session tickets when
 * android.net.ssl.SSLSockets accepts the socket, then replaces the socket's ALPN list.
 * getSelectedProtocol reads the result after the handshake. The reflective Method handles go
 * straight to SocketAdapter and are not used by the overrides here.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter extends SocketAdapter {
   @Override
   public void configureProtocols(SSLSocket socket, String hostname, List protocols) throws IOException {
      try {
         // Session tickets are enabled only for sockets that SSLSockets reports as supported;
         // other sockets skip this step but still get their protocol list.
         if (SSLSockets.isSupportedSocket(socket)) {
            CompatUtils.enableSessionTickets(socket);
         }

         // Fetching, changing and writing back the parameters keeps the socket's other settings
         // and replaces only the application protocols.
         SSLParameters sslParameters = socket.getSSLParameters();
         sslParameters.setApplicationProtocols((String[]) ProtocolNames.from(protocols).toArray(new String[0]));
         socket.setSSLParameters(sslParameters);
      } catch (IllegalArgumentException e) {
         throw new IOException("Android internal error", e);
      }
   }

   @Override
   public String getSelectedProtocol(SSLSocket socket) {
      String protocol = socket.getApplicationProtocol();
      // getApplicationProtocol returns null while negotiation is undecided and an empty string
      // when no protocol was agreed; both cases become null here.
      if (protocol != null && !protocol.isEmpty()) {
         return protocol;
      } else {
         return null;
      }
   }

   public AndroidSocketAdapter(Class socketClass, Class factoryClass, Method setTicketsMethod,
         Method setHostnameMethod, Method getProtocolMethod, Method setProtocolsMethod) {
      super(socketClass, factoryClass, setTicketsMethod, setHostnameMethod, getProtocolMethod, setProtocolsMethod);
   }
}
