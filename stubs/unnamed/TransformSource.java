// Stand-in for the gesture library's owner handed to the default drag callback (not read there).
package unnamed;

public interface TransformSource {
}
