/*
 * JUnit tests for flow-based types. Each one runs a flow under runBlocking or launches it on an
 * Unconfined scope, and collects what it emits into out through sink. Launched jobs run eagerly
 * until their first suspension, so values emitted with tryEmit are seen before the next line runs.
 * collect drains a whole flow into a list.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.*;
import org.junit.Test;

public class FlowsTest {
    /**
     * Dispatchers.Unconfined starts a launched job in the caller's thread and resumes it in the
     * emitter's thread. That is what lets these tests check state right after an emit.
     */
    static final CoroutineScope SCOPE = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    final List<Object> out = new ArrayList<>();
    final FlowCollector<Object> sink = (v, c) -> { out.add(v); return Unit.INSTANCE; };

    static Object run(Function2 body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    static Job go(Function2 body) {
        return BuildersKt.launch(SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    static Object collect(Flow flow) throws InterruptedException {
        return run((s, c) -> FlowKt.toList(flow, new ArrayList<>(), (Continuation) c));
    }

    @Test public void distinctFlowPassesOnlyChanges() throws Exception {
        // Only consecutive repeats are dropped, so 1,1,2,2,1,3,3 becomes 1,2,1,3 and the later 1
        // survives.
        assertEquals(List.of(1, 2, 1, 3), collect(new DistinctFlow(FlowKt.flowOf(1, 1, 2, 2, 1, 3, 3))));
    }

    @Test public void firstMatchStoresTheMatchAndAbortsTheFlow() throws Exception {
        StateHolder found = new StateHolder();
        // The predicate logs each value and matches once a value exceeds 2. Collection stops at 3
        // by throwing FlowAbortException, which carries the block as owner. So found holds 3, and
        // 4 is never seen.
        CoroutineBlock block = new CoroutineBlock((Function2) (v, c) -> { out.add(v); return (Integer) v > 2; }, found);
        try {
            run((s, c) -> FlowKt.flowOf(1, 2, 3, 4).collect(block, (Continuation) c));
            fail();
        } catch (FlowAbortException e) {
            assertSame(block, e.owner);
        }
        assertEquals(3, found.getValue());
        assertEquals(List.of(1, 2, 3), out);
    }

    @Test public void interactionFlagsAndPressCountFollowStartsAndEnds() throws Exception {
        InteractionStateOwner node = new InteractionStateOwner();
        CoroutineBlock flags = new CoroutineBlock(new ObjectList(), node, (byte) 2);
        PressStateNode pressNode = new PressStateNode();
        CoroutineBlock count = new CoroutineBlock(new IntHolder(), pressNode, (byte) 3);
        HoverEnter hover = new HoverEnter();
        FocusStart focus = new FocusStart();
        PressStart p1 = new PressStart(), p2 = new PressStart();
        List<Object> pressed = new ArrayList<>();
        run((s, c) -> {
            // Variant 2 keeps a bit set of the open interactions, and variant 3 counts presses.
            // Hover adds 2, giving 2. The first press adds 4, giving 6. Focus adds 1, giving 7.
            // The press bit stays set until both presses end, so the flags go 7, 7, 7. The hover
            // exit drops 2 for 5, the cancel of p2 drops 4 for 1, and the focus end gives 0.
            for (Object i : new Object[]{hover, p1, focus, p2, new PressRelease(p1), new HoverExit(hover), new PressCancel(p2), new FocusEnd(focus)}) {
                flags.emit(i, (Continuation) c);
                count.emit(i, (Continuation) c);
                out.add(node.state.flags);
                pressed.add(pressNode.pressed);
            }
            return Unit.INSTANCE;
        });
        assertEquals(List.of(2, 6, 7, 7, 7, 5, 1, 0), out);
        assertEquals(List.of(false, true, true, true, true, true, false, false), pressed);
        // pressed changes twice, from false to true and back, which matches two draw
        // invalidations.
        assertEquals(2, pressNode.drawInvalidations);
    }

    @Test public void bitFlowEmitsPendingValuesThenLowThenHighBits() throws Exception {
        // The pending 7 and 9 come out first. Low bits 0 and 2 of 0b101 give 100 and 102. High bit
        // 1 of 0b10 gives 100 + 64 + 1 = 165. In the second case bit 63 gives 0 + 64 + 63 = 127.
        // The third has nothing pending and no bits, so nothing is emitted.
        assertEquals(List.of(7L, 9L, 100L, 102L, 165L),
                collect(FlowKt.flow((Function2) new BitFlowCollector(new Owner(100, 0b101, 0b10, new long[]{7, 9}), null))));
        assertEquals(List.of(127L), collect(FlowKt.flow((Function2) new BitFlowCollector(new Owner(0, 0, 1L << 63, null), null))));
        assertEquals(List.of(), collect(FlowKt.flow((Function2) new BitFlowCollector(new Owner(5, 0, 0, new long[0]), null))));
    }

    @Test public void openPressesAndHoversAreTrackedUntilTheirEnds() {
        InteractionSink interactions = new InteractionSink();
        StateHolder pressed = new StateHolder(false), hovered = new StateHolder(false);
        // Variant 1 tracks presses and variant 0 tracks hovers.
        Job a = go(new CollectLambda(interactions, pressed, null, (byte) 1));
        Job b = go(new CollectLambda(interactions, hovered, null, (byte) 0));
        PressStart p1 = new PressStart(), p2 = new PressStart();
        HoverEnter h = new HoverEnter();
        // p2 is still open after p1 is released, and a HoverExit whose start is a different
        // HoverEnter does not close h, so both stay true.
        for (Object i : new Object[]{p1, h, p2, new PressRelease(p1), new HoverExit(new HoverEnter())}) interactions.tryEmit(i);
        assertEquals(true, pressed.getValue());
        assertEquals(true, hovered.getValue());
        interactions.tryEmit(new PressCancel(p2));
        interactions.tryEmit(new HoverExit(h));
        assertEquals(false, pressed.getValue());
        assertEquals(false, hovered.getValue());
        a.cancel(null);
        b.cancel(null);

        CollectLambda resumed = new CollectLambda(interactions, pressed, null, (byte) 0);
        resumed.setStarted(true);
        IllegalStateException failure = new IllegalStateException();
        // Resuming a started lambda with a failed result rethrows that same exception.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> resumed.invokeSuspend(ResultKt.createFailure(failure))));
    }

    @Test public void dropWhilePollAndObservedValueFlows() throws Exception {
        // Values are dropped while they are below 3. After the first 3 everything passes,
        // including the later 1.
        FilterFlow dropSmall = new FilterFlow(new BooleanFlag(), sink, (Function2) (v, c) -> (Integer) v < 3);
        run((s, c) -> FlowKt.flowOf(1, 2, 3, 1, 4).collect(dropSmall, (Continuation) c));
        assertEquals(List.of(3, 1, 4), out);

        Callbacks queue = new Callbacks();
        queue.addAll(List.of("a", "b"));
        // The queued items come out in order, and the flow completes once they have all been
        // emitted.
        assertEquals(List.of("a", "b"), collect(FlowKt.flow((Function2) new PollLambda(queue, null))));

        out.clear();
        Hub hub = new Hub("a");
        // The current value a is emitted first. The equal string set next produces no emission, so
        // values are compared by equals. Collecting registers one watcher, and cancelling removes
        // it.
        Job observing = go((s, c) -> new DisposableCollectCoroutine(hub).invokeSuspend(sink, (Continuation) c));
        hub.setValue("b");
        hub.setValue(new String("b"));
        hub.setValue("c");
        assertEquals(List.of("a", "b", "c"), out);
        assertEquals(1, hub.watchers.size());
        observing.cancel(null);
        assertTrue(hub.watchers.isEmpty());
    }

    @Test public void coroutineStepsEmitThenRunAndReceiveThenStopTheirHelper() throws Exception {
        InteractionSink interactions = new InteractionSink();
        Job recording = go((s, c) -> interactions.stream.collect(sink, (Continuation) c));
        PressStart press = new PressStart();
        // Variant 0 emits the press to interactions before it runs the Runnable, so the press
        // comes before "ran".
        run(new CoroutineStep(interactions, press, (Runnable) () -> out.add("ran"), null, (byte) 0));
        assertEquals(List.of(press, "ran"), out);
        recording.cancel(null);

        // Capacity 1 lets send return without suspending. Variant 9 then receives the buffered x
        // and returns it as the block's result.
        Channel<Object> channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        assertEquals("x", run((s, c) -> {
            channel.send("x", (Continuation) c);
            return new CoroutineStep(channel, null, (byte) 9).invoke(s, c);
        }));
    }
}
