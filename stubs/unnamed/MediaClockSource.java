// Stand-in for the media library's MediaClock interface.
package unnamed;

public interface MediaClockSource {
    PlaybackParams getPlaybackParameters();

    void setPlaybackParameters(PlaybackParams params);

    long getPositionUs();
}
