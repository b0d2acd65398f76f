// Stand-in for a network library codec: f gives its connection's socket.
package unnamed;

public interface o80 {
    y02 f();
}
