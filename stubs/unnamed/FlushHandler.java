// Stand-in for a library callback that is handed a watcher to observe.
package unnamed;

public interface FlushHandler {
    void observe(Watcher observer);
}
