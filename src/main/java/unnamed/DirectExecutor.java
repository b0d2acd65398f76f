package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    // 0 runs tasks on the calling thread, any other value drops them.
    public final byte kind;

    public DirectExecutor(byte b) {
        this.kind = b;
    }

    private final void discard(Runnable runnable) {
    }

    /**
     * Runs the task synchronously, so it finishes before execute returns and its exceptions reach
     * the caller.
     */
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        if (this.kind == 0) {
            command.run();
        }
    }
}
