// Stand-in for the media library's session task run for one controller.
package unnamed;

public interface CommandCallback {
    void onCommand(ControllerHandle controller);
}
