// Stand-in for OkHttp's connection task lambdas; kind 10 sends the degraded ping (payload 2, 0).
package unnamed;

public final class ConnectionTasks implements Runnable {
    public final Http2Connection connection;
    public final byte kind;

    public ConnectionTasks(Http2Connection connection, byte kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        connection.writePing(false, 2, 0);
    }
}
