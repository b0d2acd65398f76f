// Stand-in for OkHttp's HTTP/2 connection, whose ping counters, writer queue and frame writer OkHttp
// keeps private: the connection name, the writer queue, degraded pings sent and pongs received, and
// the deadline for the awaited pong; writes PING and RST_STREAM frames to its output.
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.internal.http2.ErrorCode;

public final class Http2Connection {
    public final String connectionName;
    public final Executor writerQueue;
    public long degradedPingsSent;
    public long degradedPongsReceived;
    public long degradedPongDeadlineNs;
    private final DataOutputStream out;

    public Http2Connection(String connectionName, OutputStream out, Executor writerQueue) {
        this.connectionName = connectionName;
        this.out = new DataOutputStream(out);
        this.writerQueue = writerQueue;
    }

    /** Writes a PING frame (type 6, flag ACK on a reply) with the two 32-bit payload halves. */
    public synchronized void writePing(boolean reply, int payload1, int payload2) {
        try {
            frameHeader(8, 6, reply ? 1 : 0, 0);
            out.writeInt(payload1);
            out.writeInt(payload2);
            out.flush();
        } catch (IOException e) {
            failConnection();
        }
    }

    /** Writes a RST_STREAM frame (type 3) carrying the error code's HTTP/2 value. */
    public synchronized void writeSynReset(int streamId, ErrorCode errorCode) {
        try {
            frameHeader(4, 3, 0, streamId);
            out.writeInt(errorCode.getHttpCode());
            out.flush();
        } catch (IOException e) {
            failConnection();
        }
    }

    private void frameHeader(int length, int type, int flags, int streamId) throws IOException {
        out.writeByte(length >>> 16 & 0xff);
        out.writeByte(length >>> 8 & 0xff);
        out.writeByte(length & 0xff);
        out.writeByte(type);
        out.writeByte(flags);
        out.writeInt(streamId & 0x7fffffff);
    }

    private void failConnection() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
