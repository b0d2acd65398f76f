// Stand-in for a library track built from a TrackDescription; a failed build throws TrackBuildException.
package unnamed;

public class DescribedTrack {
    public final TrackDescription a;

    public DescribedTrack(TrackDescription track) throws TrackBuildException {
        this.a = track;
    }
}
