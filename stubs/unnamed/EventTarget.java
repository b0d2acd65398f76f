// Stand-in for the media library's analytics listener type; no member of it is called.
package unnamed;

public interface EventTarget {
}
