// Stand-in for the media library's session-side player wrapper: where playback stands, the commands it offers, and whether it plays when ready.
package unnamed;

import androidx.media3.common.Player;

import java.util.HashSet;
import java.util.Set;

public class SessionPlayer {
    public int itemIndex;
    public long positionMs;
    public int groupIndex = -1;
    public int indexInGroup = -1;
    public boolean playWhenReady;
    public final Set<Integer> commands = new HashSet<>();

    /** The session state at the current position. */
    public SessionState buildState() {
        return new SessionState(new Player.PositionInfo(null, itemIndex, null, null, 0, positionMs, positionMs, groupIndex, indexInGroup));
    }

    /** Whether command 1 (play/pause) is offered. */
    public boolean hasPlayPauseCommand() {
        return commands.contains(1);
    }
}
