// Stand-in for the media library's connected-controller record: the player commands it may use.
package unnamed;

import java.util.Set;

public final class ConnectionRecord {
    public final Set<Integer> commands;

    public ConnectionRecord(Set<Integer> commands) {
        this.commands = commands;
    }
}
