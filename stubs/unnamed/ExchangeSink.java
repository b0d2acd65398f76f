// Stand-in for a network library exchange's body sink over a socket sink.
package unnamed;

public final class ExchangeSink implements ByteSink {
    public final Exchange a;
    public final ByteSink b;
    public final long c;
    public final boolean d;

    public ExchangeSink(Exchange a, ByteSink b, long c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
