// Stand-in for the layout library's hint handed to a span processor.
package unnamed;

public interface Hint {
}
