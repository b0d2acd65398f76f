/*
 * Plain JUnit tests of RecomposerRunner, run inside runBlocking. A runner must claim its
 * RecomposerCore through runnerJob and invalidate the scope owners named in its compositions' slot
 * tables. It must turn an applied snapshot change into an invalidation and put the core's info
 * into the shared running set. When its body returns it must undo all of this. It must refuse to
 * start on a core that is shutting down, closed or already running.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;

public class RecomposerTest {
    /**
     * One empty RunnerContext is shared by every runner in these tests.
     */
    static final RunnerContext CTX = new RunnerContext() {};
    static Object run(Function2 body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    /**
     * The running set is static, so it is shared by all cores and all tests.
     */
    static OrderedSet running() { return (OrderedSet) RecomposerCore.runningInfos.getValue(); }

    /**
     * Returns the refusal message, or null when the runner started and its no-op body finished.
     */
    static String refusal(RecomposerCore core) throws Exception {
        try {
            run(new RecomposerRunner(core, (s, ctx, c) -> Unit.INSTANCE, CTX));
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test public void runnerClaimsInvalidatesRunsTheLoopAndReleases() throws Exception {
        RecomposerCore core = new RecomposerCore(), other = new RecomposerCore();
        ScopeOwner owner = new ScopeOwner();
        SlotTable table = new SlotTable(new int[0], 0);
        // Two records name owner, one names null and one slot is a plain string. The owner is
        // expected to be invalidated once per record that names it, giving 2.
        table.slots = new Object[]{new ScopeRecord(owner), "value", new ScopeRecord(null), new ScopeRecord(owner)};
        core.compositions.add(new CompositionState(table));
        List<Object> seen = new ArrayList<>();
        run(new RecomposerRunner(core, (s, ctx, c) -> {
            seen.add(core.runnerJob != null);
            seen.add(owner.invalidated.size());
            try {
                // A second runner on the same core, started while the first is running, must be
                // refused.
                new RecomposerRunner(core, (s2, x, c2) -> Unit.INSTANCE, CTX).invoke(s, c);
            } catch (IllegalStateException e) {
                seen.add(e.getMessage());
            }
            SnapshotRegistry.global.modified = new ChangeSet();
            SnapshotRegistry.global.modified.add("changed");
            // One globally modified object, advanced through the registry, is expected to give the
            // core exactly one invalidation.
            SnapshotRegistry.INSTANCE.advance();
            seen.add(core.invalidations.size());
            // a second recomposer running meanwhile is appended after this one
            return new RecomposerRunner(other, (s2, x, c2) -> {
                OrderedSet set = running();
                seen.add(set.first == core.info && set.last == other.info);
                // The set links entries in insertion order, so core's next link points to other.
                seen.add(((Links) set.links.get(core.info)).next == other.info);
                return Unit.INSTANCE;
            }, CTX).invoke(s, c);
        }, CTX));
        assertEquals(List.of(true, 2, "Recomposer already running", 1, true, true), seen);
        // Once the body returns, the claim, the running entry and the apply observer must all be
        // gone.
        assertNull(core.runnerJob);
        assertTrue(running().isEmpty());
        assertTrue(SnapshotRegistry.applyObservers.isEmpty());
    }

    @Test public void runnerIsRefusedWhenClosedShutDownOrRunningAndReleasesOnlyItsOwnClaim() throws Exception {
        RecomposerCore core = new RecomposerCore();
        core.state.setValue(RecomposerState.ShuttingDown);
        assertEquals("Recomposer shut down", refusal(core));
        core.state.setValue(RecomposerState.InitialPending);
        Job elsewhere = JobKt.Job(null);
        // A job set by someone else counts as already running.
        core.runnerJob = elsewhere;
        assertEquals("Recomposer already running", refusal(core));
        core.runnerJob = null;
        core.closeCause = new IllegalStateException("closed");
        // A close cause's own message becomes the refusal text.
        assertEquals("closed", refusal(core));
        core.closeCause = null;
        assertNull(refusal(core));
        assertNull(core.runnerJob);
        // The body replaces runnerJob, and that job is still there afterwards. So the runner is
        // expected to clear runnerJob only while it holds its own job, and still to leave the
        // running set.
        run(new RecomposerRunner(core, (s, ctx, c) -> { core.runnerJob = elsewhere; return Unit.INSTANCE; }, CTX));
        assertSame(elsewhere, core.runnerJob);
        assertTrue(running().isEmpty());
    }
}
