// Stand-in for the media library's pending bitmap result (handed through only).
package unnamed;

public class wv0 {
}
