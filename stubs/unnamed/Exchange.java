// Stand-in for a network library exchange: its codec.
package unnamed;

public class Exchange {
    public ExchangeCodec codec;
}
