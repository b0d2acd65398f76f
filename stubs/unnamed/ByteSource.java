// Stand-in for a library byte-source type (passed through only).
package unnamed;

public interface ByteSource {
}
