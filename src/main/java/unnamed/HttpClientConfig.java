/*
 * Mutable settings for an OkHttp client, filled with defaults by the constructor: no event
 * listener, no cookies, system DNS, the default socket factory, retries and redirects on, and
 * 10000 for the connect, read and write timeouts. Fields the constructor leaves unset, such as the
 * proxy selector, TLS socket factory, trust manager and scheduler, stay null until a caller fills
 * them.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class HttpClientConfig {

    public CodecDelegate scheduler;
    public RouteDatabase routeDatabase;
    public ConnectionPool connectionPool;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public CertificateChainCleaner certificateChainCleaner;
    /**
     * Stays 0 because the constructor does not set it.
     */
    public int callTimeout;
    /**
     * Each config gets its own Dispatcher and its own interceptor lists, so configs built
     * separately share none of them.
     */
    public Dispatcher dispatcher = new Dispatcher();
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public EventListener.Factory listenerFactory;
    public boolean retryOnFailure;
    public boolean reuseConnections;
    public Authenticator authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public CookieJar cookieJar;
    public Dns dns;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificatePinner;
    public int connectTimeout;
    public int readTimeout;
    public short writeTimeout;
    public char idleTimeoutMillis;
    public short bufferSize;

    public HttpClientConfig() {
        TimeZone zone = Util.UTC;
        this.listenerFactory = Util.asFactory(EventListener.NONE);
        this.retryOnFailure = true;
        this.reuseConnections = true;
        // The same Authenticator.NONE serves as both the server and the proxy authenticator.
        Authenticator defaultAuthenticator = this.authenticator = Authenticator.NONE;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = CookieJar.NO_COOKIES;
        this.dns = Dns.SYSTEM;
        this.proxyAuthenticator = defaultAuthenticator;
        Platform platform = Platform.get();
        this.socketFactory = SocketFactory.getDefault();
        // These lists are assigned by reference from ClientDefaults, so each config shares them.
        this.connectionSpecs = ClientDefaults.CONNECTION_SPECS;
        this.protocols = ClientDefaults.PROTOCOLS;
        this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
        this.certificatePinner = CertificatePinner.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.idleTimeoutMillis = '\uea60';
        this.bufferSize = 1024;
    }
}
