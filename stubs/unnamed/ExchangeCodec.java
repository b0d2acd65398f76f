// Stand-in for a network library codec: its connection's socket.
package unnamed;

public interface ExchangeCodec {
    ByteSocket getSocket();
}
