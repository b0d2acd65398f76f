// Stand-in for the media library's connected-controller info: its callback and interface version.
package unnamed;

public final class ControllerHandle {
    public final ControllerCallback callback;
    public final int version;

    public ControllerHandle(ControllerCallback callback, int version) {
        this.callback = callback;
        this.version = version;
    }
}
