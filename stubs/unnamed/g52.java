// Stand-in for the media library's VideoGraph type; no member of it is called.
package unnamed;

public class g52 {
}
