// Stand-in for a task posted to a Handler, removable by identity.
package unnamed;

public interface PendingTask extends Runnable {
}
