// Stand-in for a library Runnable serving several owners by kind; kind 1 runs a deferred frame.
package unnamed;

public final class KindRunnable implements Runnable {
    public final Object owner;
    public final Object task;
    public final byte kind;

    public KindRunnable(Object owner, Object task, byte kind) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((FrameTask) task).run();
    }
}
