// Stand-in for a library interface of things that can be released.
package unnamed;

public interface Releasable {
    void release();
}
