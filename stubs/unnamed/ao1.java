// Stand-in for a library type handed along with a flow collector (passed through only).
package unnamed;

public interface ao1 {
}
