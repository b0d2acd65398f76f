// Stand-in for androidx.media3.exoplayer.source.MediaSource: its MediaPeriodId.
// media3-exoplayer is not on the class path, as PreloadMediaSource's step bodies are private there.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
