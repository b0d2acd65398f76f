// Stand-in for a network library exchange: j is its codec.
package unnamed;

public class Exchange {
    public ExchangeCodec j;
}
