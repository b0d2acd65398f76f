// Stand-in for a library byte-sink type (passed through only).
package unnamed;

public interface ByteSink {
}
