// Stand-in for a network library exchange's body source over a socket source.
package unnamed;

public final class ExchangeSource implements ByteSource {
    public final Exchange a;
    public final ByteSource b;
    public final long c;
    public final boolean d;

    public ExchangeSource(Exchange a, ByteSource b, long c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
