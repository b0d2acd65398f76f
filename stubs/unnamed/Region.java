// Stand-in for the layout library's region handed to a span processor.
package unnamed;

public interface Region {
}
