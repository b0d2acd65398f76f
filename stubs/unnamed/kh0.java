// Stand-in for the UI library's globally positioned node: n is told its coordinator.
package unnamed;

public interface kh0 {
    void n(Object coordinator);
}
