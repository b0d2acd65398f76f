// Stand-in for a library track built from a TrackDescription; a failed build throws TrackBuildException.
package unnamed;

public class DescribedTrack {
    public final TrackDescription description;

    public DescribedTrack(TrackDescription track) throws TrackBuildException {
        this.description = track;
    }
}
