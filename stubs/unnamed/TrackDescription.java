// Stand-in for a library track description; a is its track type.
package unnamed;

public class TrackDescription {
    public int trackType;
}
