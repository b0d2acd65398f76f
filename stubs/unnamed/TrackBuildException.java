// Stand-in for the library exception of a track that cannot be built.
package unnamed;

public class TrackBuildException extends Exception {
}
