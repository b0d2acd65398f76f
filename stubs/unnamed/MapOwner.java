// Stand-in for the collection library's owner of synchronized views: its monitor guards them all.
package unnamed;

public class MapOwner {
}
