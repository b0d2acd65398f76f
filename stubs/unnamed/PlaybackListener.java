// Stand-in for the media library's Player.Listener: the callbacks ExtractorSupplier delivers.
// Kept: media3-common's Player.Listener has no finish, and its onEvents also takes the player.
package unnamed;

import androidx.media3.common.Player;

public interface PlaybackListener {
    void listen(Player.Events events);

    void error(PlaybackError error);

    void finish();
}
