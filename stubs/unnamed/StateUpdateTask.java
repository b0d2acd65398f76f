// Stand-in for the media library's controller task that sends a session state to one controller.
package unnamed;

public final class StateUpdateTask implements Runnable {
    public final SessionState state;
    public final boolean canAccessCurrentItem;
    public final boolean canAccessTimeline;
    public final ControllerHandle controller;

    public StateUpdateTask(SessionState state, boolean canAccessCurrentItem, boolean canAccessTimeline, ControllerHandle controller) {
        this.state = state;
        this.canAccessCurrentItem = canAccessCurrentItem;
        this.canAccessTimeline = canAccessTimeline;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.callback.onStateChanged(0, state, canAccessCurrentItem, canAccessTimeline, controller.version);
    }
}
