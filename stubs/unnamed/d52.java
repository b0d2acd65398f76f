// Stand-in for the media library's Clock type; no member of it is called.
package unnamed;

public class d52 {
}
