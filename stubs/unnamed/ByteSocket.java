// Stand-in for a library socket interface: its byte source and byte sink.
package unnamed;

public interface ByteSocket {
    ByteSource getSource();

    ByteSink getSink();
}
