// Stand-in for a handle that cancels pending work.
package unnamed;

public interface CancelHandle {
    void cancel();
}
