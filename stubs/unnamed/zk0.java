// Stand-in for OkHttp's HTTP/2 stream: h its connection; e closes it later with an error code,
// keeping the first code and sending RST_STREAM through the connection's writer queue.
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class zk0 {
    public final int id;
    public final sk0 h;
    public ErrorCode errorCode;

    public zk0(int id, sk0 connection) {
        this.id = id;
        this.h = connection;
    }

    public void e(ErrorCode code) {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            notifyAll();
        }
        e62.b(h.n, h.i + "[" + id + "] writeSynReset", () -> h.writeSynReset(id, code));
    }
}
