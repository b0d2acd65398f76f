// Stand-in for OkHttpClient's default connection specs and protocols, which OkHttp keeps internal.
package unnamed;

import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.Protocol;

public final class ClientDefaults {
    public static final List<ConnectionSpec> CONNECTION_SPECS = List.of(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
    public static final List<Protocol> PROTOCOLS = List.of(Protocol.HTTP_2, Protocol.HTTP_1_1);

    private ClientDefaults() {
    }
}
