// Stand-in for the media library's controller callback: onStateChanged delivers a session state.
package unnamed;

public interface ControllerCallback {
    void onStateChanged(int seq, SessionState state, boolean canAccessCurrentItem, boolean canAccessTimeline, int version);
}
