// Stand-in for a library callback that maps one float to another (e.g. a speed or volume curve).
package unnamed;

public interface Scalable {
    float scale(float f);
}
