// Stand-in for a network library exchange's body source over a socket source.
package unnamed;

public final class ExchangeSource implements ByteSource {
    public final Exchange exchange;
    public final ByteSource delegate;
    public final long contentLength;
    public final boolean d;

    public ExchangeSource(Exchange exchange, ByteSource delegate, long contentLength, boolean d) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.d = d;
    }
}
