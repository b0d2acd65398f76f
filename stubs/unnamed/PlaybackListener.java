// Stand-in for the media library's Player.Listener: the callbacks ExtractorSupplier delivers.
package unnamed;

public interface PlaybackListener {
    void listen(EventBatch events);

    void error(PlaybackError error);

    void finish();
}
