// Stand-in for OkHttp's connection task lambdas; kind 10 sends the degraded ping (payload 2, 0).
package unnamed;

public final class z8 implements Runnable {
    public final sk0 connection;
    public final byte kind;

    public z8(sk0 connection, byte kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        connection.writePing(false, 2, 0);
    }
}
