// Stand-in for a library frame task that MediaSessionBridge posts for later.
package unnamed;

public interface FrameTask extends Runnable {
}
