// Stand-in for a network library exchange's body sink over a socket sink.
package unnamed;

public final class ExchangeSink implements ByteSink {
    public final Exchange exchange;
    public final ByteSink delegate;
    public final long contentLength;
    public final boolean d;

    public ExchangeSink(Exchange exchange, ByteSink delegate, long contentLength, boolean d) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.d = d;
    }
}
