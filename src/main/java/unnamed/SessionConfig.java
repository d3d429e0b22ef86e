package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Protocol;

/**
 * The settings one HTTP client runs with (timeouts, proxy, TLS, interceptors, pool, dispatcher),
 * fixed from an HttpClientBuilder; HttpClientBuilder(SessionConfig) copies them back for a
 * changed client. (The session replay settings' constructor from a SessionConfigBuilder, used
 * only by DependencyProvider, which stays out, stands in SessionConfigOtherVersion.)
 */
public final class SessionConfig {
    /** HTTP/2 first, then HTTP/1.1. */
    public static final List DEFAULT_PROTOCOLS =
            Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
    /** Modern TLS, and plain text for http URLs. */
    public static final List DEFAULT_CONNECTION_SPECS =
            Collections.unmodifiableList(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

    public final AnalyticsTracker dispatcher;
    public final Proxy proxy;
    public final List connectionSpecs;
    public final List protocols;
    public final List interceptors;
    public final List networkInterceptors;
    public final DispatchAdapter cookieJar;
    public final ProxySelector proxySelector;
    public final okhttp3.Dns dns;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final CommonUtils certificateChainCleaner;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final Authenticator proxyAuthenticator;
    public final Authenticator authenticator;
    public final CacheHelper connectionPool;
    public final Authenticator routeAuthenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    /** Whether session replay is on, for a config built from a SessionConfigBuilder. */
    public boolean enabled;

    public SessionConfig(HttpClientBuilder builder) {
        this.dispatcher = builder.dispatcher;
        this.proxy = builder.proxy;
        this.connectionSpecs = builder.connectionSpecs;
        this.protocols = builder.protocols;
        this.interceptors = Collections.unmodifiableList(new java.util.ArrayList(builder.interceptors));
        this.networkInterceptors = Collections.unmodifiableList(new java.util.ArrayList(builder.networkInterceptors));
        this.cookieJar = builder.cookieJar;
        this.proxySelector = builder.proxySelector;
        this.dns = builder.dns;
        this.socketFactory = builder.socketFactory;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.certificateChainCleaner = builder.certificateChainCleaner;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.certificatePinner = builder.certificatePinner;
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.authenticator = builder.authenticator;
        this.connectionPool = builder.connectionPool;
        this.routeAuthenticator = builder.routeAuthenticator;
        this.followRedirects = builder.followRedirects;
        this.followSslRedirects = builder.followSslRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }
}
