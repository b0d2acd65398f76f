// Stand-in for the media library's Player interface: the calls BasePlayer implements.
// Kept: its items are SourceRequests, and media3-common's Player would make the player stand-ins
// implement each of its other members.
package unnamed;

import java.util.List;

public interface PlayerApi {
    boolean canAdvertiseSession();

    void seekToNext();

    void seekToPrevious();

    void seekTo(long positionMs);

    int getBufferedPercentage();

    void seekForward();

    void seekBack();

    boolean isPlaying();

    void setMediaItem(SourceRequest item);

    long getContentDuration();

    long getCurrentLiveOffset();

    boolean isCurrentMediaItemDynamic();

    boolean isCurrentMediaItemSeekable();

    boolean isCurrentMediaItemLive();

    void clearMediaItems();

    void setPlaybackSpeed(float speed);

    void addMediaItems(List items);

    void setMediaItem(SourceRequest item, long positionMs);

    void moveMediaItem(int fromIndex, int toIndex);

    void pause();

    void play();

    void removeMediaItem(int index);

    SourceRequest getCurrentMediaItem();

    boolean isCommandAvailable(int command);

    void replaceMediaItem(int index, SourceRequest item);

    void seekToDefaultPosition();

    void seekToPreviousMediaItem();

    void seekToNextMediaItem();

    void seekToDefaultPosition(int windowIndex);

    void seekTo(int windowIndex, long positionMs);

    void y0(SourceRequest item);
}
