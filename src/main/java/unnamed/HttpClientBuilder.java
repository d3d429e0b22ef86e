/*
 * Collects the settings for an HTTP client based on SessionConfig. The no-argument constructor
 * fills in defaults. The other constructor copies every setting from an existing SessionConfig, so
 * a client can be derived from it and then adjusted. Interceptor lists are copied into this
 * builder's own lists, so adding to them leaves the source's lists untouched. All other fields
 * share the source's objects by reference.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.CertificatePinner;

public final class HttpClientBuilder {
    public final Authenticator authenticator;
    public final CacheHelper connectionPool;
    public final boolean followRedirects;
    public boolean followSslRedirects;
    public final List protocols;
    public final DispatchAdapter cookieJar;
    /**
     * readTimeout, writeTimeout and connectTimeout are 10000 after the no-argument constructor.
     */
    public int readTimeout;
    public final Authenticator routeAuthenticator;
    public final ProxySelector proxySelector;
    public final okhttp3.Dns dns;
    public final SocketFactory socketFactory;
    /**
     * Left null by the no-argument constructor, as are certificateChainCleaner and proxy.
     */
    public SSLSocketFactory sslSocketFactory;
    public CommonUtils certificateChainCleaner;
    public HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final Authenticator proxyAuthenticator;
    public boolean retryOnConnectionFailure;
    public int writeTimeout;
    public int connectTimeout;
    /**
     * Lists owned by this builder and created empty for both constructors. The copy constructor
     * then fills them from the source.
     */
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public AnalyticsTracker dispatcher;
    public Proxy proxy;
    public final List connectionSpecs;

    public HttpClientBuilder() {
        this.dispatcher = new AnalyticsTracker(4);
        this.connectionSpecs = SessionConfig.DEFAULT_CONNECTION_SPECS;
        this.protocols = SessionConfig.DEFAULT_PROTOCOLS;
        this.cookieJar = new DispatchAdapter(1);
        ProxySelector proxySelector = ProxySelector.getDefault();
        // When the platform reports no default ProxySelector, a NoOpProxySelector is used instead,
        // so proxySelector is never null here.
        this.proxySelector = proxySelector == null ? new NoOpProxySelector() : proxySelector;
        this.dns = okhttp3.Dns.SYSTEM;
        this.socketFactory = SocketFactory.getDefault();
        this.hostnameVerifier = HostnameMatcher.DEFAULT_INSTANCE;
        this.certificatePinner = CertificatePinner.DEFAULT;
        // One Authenticator.NONE instance serves as both proxyAuthenticator and authenticator.
        // routeAuthenticator gets Authenticator.DEFAULT instead.
        Authenticator authenticator = Authenticator.NONE;
        this.proxyAuthenticator = authenticator;
        this.authenticator = authenticator;
        this.connectionPool = new CacheHelper(11);
        this.routeAuthenticator = Authenticator.DEFAULT;
        // Redirects, SSL redirects and retry on connection failure all start enabled.
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.retryOnConnectionFailure = true;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
    }

    public HttpClientBuilder(SessionConfig okHttpClient) {
        // The dispatcher, connection pool, cookie jar and the other collaborators are shared with
        // the source, not copied.
        this.dispatcher = okHttpClient.dispatcher;
        this.proxy = okHttpClient.proxy;
        this.connectionSpecs = okHttpClient.connectionSpecs;
        this.protocols = okHttpClient.protocols;
        // addAll copies the entries, so later changes to either list don't reach the other.
        this.interceptors.addAll(okHttpClient.interceptors);
        this.networkInterceptors.addAll(okHttpClient.networkInterceptors);
        this.cookieJar = okHttpClient.cookieJar;
        this.proxySelector = okHttpClient.proxySelector;
        this.dns = okHttpClient.dns;
        this.socketFactory = okHttpClient.socketFactory;
        this.sslSocketFactory = okHttpClient.sslSocketFactory;
        this.certificateChainCleaner = okHttpClient.certificateChainCleaner;
        this.hostnameVerifier = okHttpClient.hostnameVerifier;
        this.certificatePinner = okHttpClient.certificatePinner;
        this.proxyAuthenticator = okHttpClient.proxyAuthenticator;
        this.authenticator = okHttpClient.authenticator;
        this.connectionPool = okHttpClient.connectionPool;
        this.routeAuthenticator = okHttpClient.routeAuthenticator;
        this.followRedirects = okHttpClient.followRedirects;
        this.followSslRedirects = okHttpClient.followSslRedirects;
        this.retryOnConnectionFailure = okHttpClient.retryOnConnectionFailure;
        this.connectTimeout = okHttpClient.connectTimeout;
        this.readTimeout = okHttpClient.readTimeout;
        this.writeTimeout = okHttpClient.writeTimeout;
    }
}
