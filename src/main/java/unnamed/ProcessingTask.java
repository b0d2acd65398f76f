/*
 * Function2 that reruns manager.process with the captured arguments. It passes the ProcessState
 * given as the first argument and an index derived from mode. The second argument is only
 * null-checked, and the result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProcessingTask implements Function2 {
    public final Manager manager;
    public final Host config;
    public final Chain source;
    public final Dispatcher dispatcher;
    public final boolean enabled;
    public final long timeoutMs;
    public final int mode;

    public ProcessingTask(Manager manager, Host config, Chain source, Dispatcher dispatcher, boolean enabled, long timeoutMs, int mode) {
        this.manager = manager;
        this.config = config;
        this.source = source;
        this.dispatcher = dispatcher;
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ProcessState state = (ProcessState) composer;
        ((Integer) changed).getClass();
        // mode | 1 forces the low bit on, so mode 4 becomes 5 before toIndex.
        int index = Launcher.toIndex(this.mode | 1);
        manager.process(this.config, this.source, this.dispatcher, this.enabled, this.timeoutMs, state, index);
        return Unit.INSTANCE;
    }
}
