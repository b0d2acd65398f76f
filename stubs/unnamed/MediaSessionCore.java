// Stand-in for the media library's session implementation: its lock and released flag, player, handler, the state last sent, the session and legacy stubs, the controller whose request is being served, and the controller tasks waiting to be dispatched.
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class MediaSessionCore {
    /** The player info last sent to the controllers. */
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
    private final List<Runnable> pending = new ArrayList<>();

    public MediaSessionCore(SessionPlayer player, Handler handler, PlaybackScheduler controllers) {
        this.player = player;
        this.handler = handler;
        this.sessionStub.controllers = controllers;
        this.lastSnapshot.state = player.buildState();
    }

    /** Queues task for controller until the next dispatchPending. */
    public void dispatch(ControllerHandle controller, StateUpdateTask task) {
        synchronized (lock) {
            pending.add(task);
        }
    }

    /** Runs the queued controller tasks in order, unless the session was released. */
    public void dispatchPending() {
        List<Runnable> tasks;
        synchronized (lock) {
            if (released) return;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) task.run();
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
