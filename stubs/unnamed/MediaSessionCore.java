// Stand-in for the media library's session implementation: its lock and released flag, player, handler, the state the next update compares with, the session and legacy stubs, and the controller whose request is being served.
package unnamed;

import android.os.Handler;

public class MediaSessionCore {
    /** The player's state at the end of the last pass, which the next update compares with. */
    public static final class Snapshot {
        public SessionState state;
    }

    /** The session's binder stub: the connected controllers. */
    public static final class Stub {
        public PlaybackScheduler controllers;
    }

    public final Object lock = new Object();
    public boolean released;
    public final SessionPlayer player;
    public final Handler handler;
    public final Snapshot lastSnapshot = new Snapshot();
    public final Stub sessionStub = new Stub();
    public LegacySession legacyStub;
    public ControllerHandle currentController;
    public ControllerHandle foregroundController;

    public MediaSessionCore(SessionPlayer player, Handler handler, PlaybackScheduler controllers) {
        this.player = player;
        this.handler = handler;
        this.sessionStub.controllers = controllers;
        this.lastSnapshot.state = player.buildState();
    }

    /** Runs task for controller now, unless the session was released. */
    public void dispatch(ControllerHandle controller, StateUpdateTask task) {
        synchronized (lock) {
            if (released) return;
        }
        task.run();
    }

    /**
     * Ends a pass: the player's current state becomes the one the next pass compares with, so
     * after an item change the periodic updates go out again for the new item.
     */
    public void dispatchPending() {
        synchronized (lock) {
            if (released) return;
        }
        lastSnapshot.state = player.buildState();
    }

    /** Marks controller as the one whose request is being served. */
    public void beginCommand(ControllerHandle controller) {
        currentController = controller;
    }

    /** Records controller's interaction, after which the session may move to the foreground. */
    public void notifyForeground(ControllerHandle controller) {
        foregroundController = controller;
    }

    public void startPlayback() {
        player.playWhenReady = true;
    }
}
