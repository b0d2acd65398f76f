// Stand-in for a library tracker type; no member of it is called.
package unnamed;

public interface Tracker {
}
