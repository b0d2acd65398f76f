// Stand-in for OkHttp's HTTP/2 stream: h its connection; e closes it later with an error code,
// keeping the first code and sending RST_STREAM through the connection's writer queue.
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class Http2Stream {
    public final int id;
    public final Http2Connection h;
    public ErrorCode errorCode;

    public Http2Stream(int id, Http2Connection connection) {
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
        TaskQueue.b(h.n, h.i + "[" + id + "] writeSynReset", () -> h.writeSynReset(id, code));
    }
}
