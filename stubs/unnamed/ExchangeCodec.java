// Stand-in for a network library codec: f gives its connection's socket.
package unnamed;

public interface ExchangeCodec {
    ByteSocket f();
}
