// Stand-in for a library callback that is handed a tracker.
package unnamed;

public interface CloseHandler {
    void track(Tracker tracker);
}
