// Stand-in for a library Runnable serving several owners by kind; kind 1 runs a deferred frame.
package unnamed;

public final class KindRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final byte c;

    public KindRunnable(Object a, Object b, byte c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        ((FrameTask) b).run();
    }
}
