// Stand-in for OkHttp's HTTP/2 stream: its connection; closeLater closes it with an error code,
// keeping the first code and sending RST_STREAM through the connection's writer queue.
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class Http2Stream {
    public final int id;
    public final Http2Connection connection;
    public ErrorCode errorCode;

    public Http2Stream(int id, Http2Connection connection) {
        this.id = id;
        this.connection = connection;
    }

    public void closeLater(ErrorCode code) {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            notifyAll();
        }
        TaskQueue.execute(connection.writerQueue, connection.connectionName + "[" + id + "] writeSynReset", () -> connection.writeSynReset(id, code));
    }
}
