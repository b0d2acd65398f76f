// Stand-in for the layout library's output of a span processor.
package unnamed;

public interface Sink {
    void accept(Object value);
}
