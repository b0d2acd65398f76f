// Stand-in for a library track description: its track type.
package unnamed;

public class TrackDescription {
    public int trackType;
}
