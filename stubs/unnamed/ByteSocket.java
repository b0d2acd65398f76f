// Stand-in for a library socket interface: its byte source (j) and byte sink (k).
package unnamed;

public interface ByteSocket {
    ByteSource j();

    ByteSink k();
}
