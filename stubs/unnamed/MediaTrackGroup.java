// Stand-in for the media library's TrackGroup: an id and its formats, compared by both.
// Kept: media3-common's TrackGroup keeps its formats field private, and holds real Formats (see TrackFormat).
package unnamed;

import java.util.Arrays;

public final class MediaTrackGroup {
    public final String id;
    public final int length;
    public final TrackFormat[] formats;

    public MediaTrackGroup(String id, TrackFormat... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaTrackGroup other = (MediaTrackGroup) o;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        return (527 + id.hashCode()) * 31 + Arrays.hashCode(formats);
    }
}
