package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Fields not set in the constructor start as null, false or 0, including callTimeout.
 */
public final class HttpClientConfig {

    public CodecDelegate scheduler;
    public RouteTracker routeDatabase;
    public SharedPool connectionPool;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public ChainCleaner certificateChainCleaner;
    public int callTimeout;
    public CallDispatcher dispatcher = new CallDispatcher();
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public ListenerFactory listenerFactory;
    public boolean retryOnFailure;
    public boolean reuseConnections;
    public HandlerDefaults authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public HandlerDefaults cookieJar;
    public NameResolver dns;
    public HandlerDefaults proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public PinSet certificatePinner;
    public int connectTimeout;
    public int readTimeout;
    public short writeTimeout;
    public char idleTimeoutMillis;
    public short bufferSize;

    public HttpClientConfig() {
        TimeZone zone = TimeUtil.zone;
        this.listenerFactory = new ListenerFactory((byte) 28);
        this.retryOnFailure = true;
        this.reuseConnections = true;
        // The same default instance also serves as proxyAuthenticator below.
        HandlerDefaults defaultAuthenticator = this.authenticator = HandlerDefaults.DEFAULT_AUTH;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = HandlerDefaults.DEFAULT_COOKIES;
        this.dns = NameResolvers.SYSTEM;
        this.proxyAuthenticator = defaultAuthenticator;
        PlatformSupport platform = PlatformHolder.current;
        this.socketFactory = SocketFactory.getDefault();
        this.connectionSpecs = ClientDefaults.CONNECTION_SPECS;
        this.protocols = ClientDefaults.PROTOCOLS;
        this.hostnameVerifier = HostnameChecker.INSTANCE;
        this.certificatePinner = PinSet.DEFAULT;
        // Each of the three timeouts defaults to 10000; writeTimeout is a short, so it cannot hold
        // values above 32767.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        // A char field, so it holds only values from 0 to 65535.
        this.idleTimeoutMillis = '\uea60';
        this.bufferSize = 1024;
    }
}
