// Stand-in for a library observer type; no member of it is called.
package unnamed;

public interface Watcher {
}
