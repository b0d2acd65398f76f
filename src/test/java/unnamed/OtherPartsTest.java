/*
 * Robolectric tests for small helpers that pick their action from a byte kind. DeferredAction
 * unregisters a launcher from a ResultRegistry, dismisses a dialog or disposes a handle.
 * DirectExecutor runs a task or drops it. PendingCallbackCanceller removes one posted callback,
 * and ProcessingTask forwards its captured arguments to a Manager and returns Unit.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {
    @Test public void deferredActionsUnregisterDismissOrDispose() {
        ResultRegistry registry = new ResultRegistry(null);
        LauncherHolder idle = new LauncherHolder(), busy = new LauncherHolder();
        idle.launcher = registry.register("idle", new ActivityLauncher("p"), r -> null);
        busy.launcher = registry.register("busy", new ActivityLauncher("p"), r -> null);
        registry.launchedKeys.add("busy");
        // The idle key gets a pending result and a saved parcelable, so the test can check that
        // unregistering it drops both.
        registry.pendingResults.put("idle", "kept");
        registry.savedResults.putParcelable("idle", new ActivityResult(1, null));
        new DeferredAction(idle, (byte) 0).run();
        // A key still in launchedKeys keeps its request-code mapping in both directions. Its
        // callback and contract are still removed, as the assertions below expect.
        new DeferredAction(busy, (byte) 0).run();
        new DeferredAction(new LauncherHolder(), (byte) 0).run(); // never registered: only a warning
        assertEquals(Set.of("busy"), registry.keyToCode.keySet());
        assertEquals(List.of("busy"), new ArrayList<>(registry.codeToKey.values()));
        assertTrue(registry.keyToCallback.isEmpty());
        assertTrue(registry.keyToContract.isEmpty());
        assertTrue(registry.pendingResults.isEmpty());
        assertTrue(registry.savedResults.isEmpty());

        List<String> order = new ArrayList<>();
        // The overridden dismiss records first and the dialog's runnable records second, so kind 1
        // is expected to dismiss before that runnable fires.
        new DeferredAction(new DismissibleDialog(null, () -> order.add("told")) {
            @Override public void dismiss() { order.add("dismissed"); }
        }, (byte) 1).run();
        // Kind 2 is expected to call dispose on the handle; the lambda supplies its single method.
        new DeferredAction((kotlinx.coroutines.DisposableHandle) () -> order.add("disposed"), (byte) 2).run();
        assertEquals(List.of("dismissed", "told", "disposed"), order);
    }

    @Test public void executorsTasksAndCancellers() {
        List<Object> ran = new ArrayList<>();
        new DirectExecutor((byte) 0).execute(() -> ran.add("now"));
        // Kind 1 is expected to drop the task without running it.
        new DirectExecutor((byte) 1).execute(() -> ran.add("dropped"));
        assertEquals(List.of("now"), ran);
        try {
            // Kind 0 runs the task on the calling thread, so the task's exception reaches the
            // caller.
            new DirectExecutor((byte) 0).execute(() -> { throw new IllegalStateException("boom"); });
            fail();
        } catch (IllegalStateException expected) {
        }

        CallbackHost host = new CallbackHost(new Handler(Looper.getMainLooper()));
        PendingTask cancelled = () -> ran.add("cancelled"), kept = () -> ran.add("kept");
        host.handler.postDelayed(cancelled, 100);
        host.handler.postDelayed(kept, 100);
        // Only the given callback is removed from the host's handler. The other one, posted with
        // the same 100 ms delay, still runs once the looper advances 200 ms.
        new PendingCallbackCanceller(host, cancelled).cancel();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("now", "kept"), ran);

        Manager manager = new Manager() {
            @Override public void process(Host config, Chain source, Dispatcher dispatcher, boolean enabled, long timeoutMs, ProcessState state, int changed) {
                ran.add(List.of(enabled, timeoutMs, state, changed));
            }
        };
        ProcessState state = new ProcessState();
        // A null host, chain and dispatcher are passed through untouched, because this manager
        // only records the other arguments.
        assertSame(kotlin.Unit.INSTANCE, new ProcessingTask(manager, null, null, null, true, 500L, 4).invoke(state, 0));
        // Index 2 because "now" and "kept" fill indexes 0 and 1. The recorded changed value must
        // equal Launcher.toIndex(5), not the 4 given to the constructor.
        assertEquals(List.of(true, 500L, state, Launcher.toIndex(5)), ran.get(2));
    }
}
