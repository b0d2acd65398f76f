/*
 * Robolectric tests for pointer gestures. Snapshot frames are fed to a Runner or a Recognizer with
 * a DispatchKind of Main or Final. Positions are two floats packed into a long, and the helpers
 * build single-pointer frames at y = 10. Interactions are captured in events, either directly or
 * through record. Jobs run on an Unconfined scope, so each offer is handled before the next line
 * runs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.BaseRecognizer.*;

// Robolectric: PendingEventSender's node makes a MainScope, which reaches android.os
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    static final CoroutineScope SCOPE = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    /**
     * Unlike pos, this packs the ints 50 and 50, not float bits, into the high and low halves.
     */
    static final long SIZE = 50L << 32 | 50;
    final List<Object> events = new ArrayList<>();
    final Runner runner = new Runner(new PointerNode(SIZE), new RunnerSettings(20L, 300L, 40L, 0L, 8f));

    static Job go(Function2 body) {
        return BuildersKt.launch(SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    static long pos(float x, float y) {
        // The raw bits of x fill the high 32 bits and those of y the low 32. The mask keeps a
        // negative y's sign extension from overwriting x.
        return (long) Float.floatToRawIntBits(x) << 32 | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    static Snapshot frame(PointerInfo... items) { return new Snapshot(List.of(items)); }

    /**
     * The two booleans read as pressed now and pressed before. So down is a fresh press, held
     * stays pressed, and up is a release.
     */
    static PointerInfo down(long t, float x) { return new PointerInfo(1, t, pos(x, 10), true, false); }
    static PointerInfo held(long t, float x) { return new PointerInfo(1, t, pos(x, 10), true, true); }
    static PointerInfo up(long t, float x) { return new PointerInfo(1, t, pos(x, 10), false, true); }

    static Session session(Candidate... c) { return new Session(new ArrayList<>(List.of(c))); }

    Recognizer recognizer(BaseRecognizer.Options overrides, Callbacks taps) {
        Config cfg = new Config();
        // A threshold of 8 drives the slop checks below, alongside a packed 48 by 48 size.
        cfg.put(Tags.threshold, new Threshold(8f, 48L << 32 | 48));
        return new Recognizer(events::add, cfg, true, true, overrides, taps);
    }

    @Test public void recognizerReportsATapAfterPressAndRelease() {
        Callbacks taps = new Callbacks();
        Recognizer r = recognizer(null, taps);
        PointerInfo press = down(0, 10);
        r.onSample(frame(press), DispatchKind.Main, SIZE);
        // The press is consumed on Main, and the Final pass keeps the recognizer waiting.
        assertTrue(press.isConsumed());
        assertEquals("waiting", r.state);
        r.onSample(frame(press), DispatchKind.Final, 0);
        assertEquals("waiting", r.state);
        r.onSample(frame(up(80, 12)), DispatchKind.Main, SIZE);
        // The tap is reported at the press position (10, 10), not at the release at x = 12. The
        // PressRelease refers to the PressStart emitted before it.
        assertEquals("recognized", r.state);
        assertEquals(pos(10, 10), ((PackedValue) taps.poll()).bits);
        assertTrue(events.get(0) instanceof PressStart);
        assertSame(events.get(0), ((PressRelease) events.get(1)).start);
        // An empty Final frame returns the recognizer to idle after a recognized tap.
        r.onSample(frame(), DispatchKind.Final, 0);
        assertEquals("idle", r.state);
        // a press that wanders outside the node and its touch padding is cancelled
        r.onSample(frame(down(100, 10)), DispatchKind.Main, SIZE);
        r.onSample(frame(held(120, 60)), DispatchKind.Main, SIZE);
        r.onSample(frame(up(130, 60)), DispatchKind.Main, SIZE);
        // Events 0 and 1 belong to the first tap, so index 3 is the cancel that follows the second
        // PressStart.
        assertTrue(events.get(3) instanceof PressCancel);
        assertNull(taps.poll());
    }

    @Test public void tapWaitsForReleaseAndCancelsOnMoveOrConsume() {
        Callbacks taps = new Callbacks();
        Recognizer r = recognizer(null, taps);
        List<Candidate> press = new ArrayList<>(List.of(new Candidate(false, true, pos(0, 0))));
        r.process(new Session(press), DispatchKind.Main);
        // The first Candidate argument differs between this press and the later moves. The press
        // Candidate is consumed on Main.
        assertTrue(press.get(0).consumed);
        r.process(new Session(press), DispatchKind.Final); // its own consumption does not cancel
        r.process(session(new Candidate(true, true, pos(5, 5))), DispatchKind.Main);
        assertEquals("waiting", r.state); // moved within the slop
        // (5, 5) lies about 7.07 from the origin, within the slop of 8, but (9, 0) lies 9 away.
        // That move cancels the press and emits PressCancel as event 1.
        r.process(session(new Candidate(true, true, pos(9, 0))), DispatchKind.Main);
        assertEquals("idle", r.state);
        assertTrue(events.get(1) instanceof PressCancel);

        r.process(new Session(press), DispatchKind.Main);
        Candidate other = new Candidate(true, true, pos(0, 0));
        other.consumed = true;
        // A consumed pointer other than the tracked one, seen on Final, also cancels the press.
        r.process(session(new Candidate(true, true, pos(0, 0)), other), DispatchKind.Final);
        assertTrue(events.get(3) instanceof PressCancel);

        r.process(new Session(press), DispatchKind.Main);
        Candidate taken = new Candidate(true, true, pos(0, 0));
        taken.consumed = true;
        r.process(session(taken), DispatchKind.Main);
        // Three presses, each started and cancelled, make 6 events. The last cancel came from the
        // tracked pointer being consumed on Main.
        assertEquals(6, events.size());
        assertNull(taps.poll());

        // With Options(false) the recognizer stays idle and emits no interactions, even for the
        // same press.
        Recognizer disabled = recognizer(new BaseRecognizer.Options(false), taps);
        disabled.process(new Session(press), DispatchKind.Main);
        disabled.process(session(new Candidate(true, false, pos(1, 1))), DispatchKind.Main);
        assertEquals("idle", disabled.state);
        assertNull(disabled.listCandidate);
        assertNull(taps.poll());
        assertEquals(6, events.size());
    }

    @Test public void tapDetectionWaitsForTheReleaseWithinBounds() {
        DensityGate gate = gate();
        List<Object> taps = new ArrayList<>(), presses = new ArrayList<>();
        kotlin.jvm.functions.Function3 onPress = (g, offset, c) -> { presses.add(((PackedValue) offset).bits); return Unit.INSTANCE; };
        Function2 detect = (s, c) -> CoroutineHelpersKt.INSTANCE.processQueued(runner, SCOPE, gate, onPress,
                v -> { taps.add(((PackedValue) v).bits); return Unit.INSTANCE; }, (Continuation) c);
        Job job = go(detect);
        // This held frame was already pressed, so detection ignores it and waits for a fresh
        // press.
        runner.offer(frame(held(0, 1)), DispatchKind.Main); // not a fresh press
        PointerInfo press = down(5, 3);
        runner.offer(frame(press), DispatchKind.Main);
        assertTrue(press.isConsumed());
        // onPress gets the press position (3, 10).
        assertEquals(List.of(pos(3, 10)), presses);
        runner.offer(frame(held(20, 4)), DispatchKind.Main);
        runner.offer(frame(held(20, 4)), DispatchKind.Final);
        assertFalse(job.isCompleted());
        PointerInfo release = up(30, 6);
        // Held frames on both passes leave detection running. The release is consumed, and the tap
        // gets the release position (6, 10).
        runner.offer(frame(release), DispatchKind.Main);
        assertTrue(release.isConsumed());
        assertEquals(List.of(pos(6, 10)), taps);
        assertTrue(job.isCompleted());
        assertTrue(gate.getWaiting());

        for (boolean consumedInFinal : new boolean[]{false, true}) {
            job = go(detect);
            runner.offer(frame(down(40, 3)), DispatchKind.Main);
            // Each round ends without a tap. x = 70 is outside the 50-wide node, and in the other
            // round the pointer was consumed and seen on Final. Either way the job completes, the
            // gate is pending, and the tap count stays at 1.
            PointerInfo moved = held(50, consumedInFinal ? 5 : 70);
            runner.offer(frame(moved), DispatchKind.Main);
            if (consumedInFinal) {
                moved.consume();
                runner.offer(frame(moved), DispatchKind.Final);
            }
            assertTrue(job.isCompleted());
            assertTrue(gate.getPending());
            assertEquals(1, taps.size());
        }
    }

    /**
     * Every provider method returns null. The proxy mechanism turns that into NullPointerException
     * for any method with a primitive return type.
     */
    static DensityGate gate() {
        return new DensityGate((DensityProvider) Proxy.newProxyInstance(GestureTest.class.getClassLoader(),
                new Class[]{DensityProvider.class}, (p, m, a) -> null));
    }

    Job record(InteractionSink sink) {
        // The collector is launched eagerly and appends every interaction to events. Callers
        // cancel the returned job.
        return go((s, c) -> sink.stream.collect((FlowCollector) (v, c2) -> { events.add(v); return Unit.INSTANCE; }, (Continuation) c));
    }

    @Test public void doubleTapAndReleaseWaits() throws Exception {
        PointerInfo firstUp = up(100, 0);
        Deferred second = BuildersKt.async(SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> runner.runWithTimeoutOrNull(5000, (Function2) new TimedWait(firstUp, null), (Continuation) c));
        // This down comes 30 after the release at 100, below the 40 noted here, so the wait keeps
        // going. The down at 140 is 40 after and completes it with that pointer.
        runner.offer(frame(down(130, 0)), DispatchKind.Main); // sooner than 40 ms after the release
        assertTrue(second.isActive());
        PointerInfo late = down(140, 0);
        runner.offer(frame(late), DispatchKind.Main);
        assertSame(late, second.getCompleted());

        Deferred pending = BuildersKt.async(SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> runner.run(DispatchKind.Main, (Continuation) c));
        // A delayed release of 30 makes the pending run fail with PointerTimeout at time 30. After
        // that, waitDelay returns Abort.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new DelayedReleaseCoroutine(30, runner).invokeSuspend((Continuation) c));
        assertEquals(30, ((PointerTimeout) pending.getCompletionExceptionOrNull()).time);
        assertSame(WaitResult.Abort.INSTANCE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> CoroutineHelpersKt.INSTANCE.waitDelay(runner, DispatchKind.Main, (Continuation) c)));
    }

    @Test public void hoverEnterAndExitComeInPairs() {
        PendingEventSender sender = new PendingEventSender();
        sender.coroutineScope = SCOPE;
        InteractionSink sink = new InteractionSink();
        sender.setChannel(sink);
        Job recording = record(sink);
        Snapshot enter = new Snapshot(List.of(), (byte) 4), exit = new Snapshot(List.of(), (byte) 5);
        // A second enter while already hovering emits nothing, and an exit on Final is ignored.
        // Exits work only on Main and only while hovering. onDetach closes the last open hover, so
        // there are exactly two enter and exit pairs and nothing is pending.
        sender.onDeviceEvent(enter, DispatchKind.Main, 0);
        sender.onDeviceEvent(enter, DispatchKind.Main, 0);
        sender.onDeviceEvent(exit, DispatchKind.Final, 0);
        sender.onDeviceEvent(exit, DispatchKind.Main, 0);
        sender.onDeviceEvent(exit, DispatchKind.Main, 0);
        sender.onDeviceEvent(enter, DispatchKind.Main, 0);
        sender.onDetach();
        sender.onStopped();
        recording.cancel(null);
        assertEquals(4, events.size());
        assertSame(events.get(0), ((HoverExit) events.get(1)).start);
        assertSame(events.get(2), ((HoverExit) events.get(3)).start);
        assertNull(sender.getPending());

        CounterTracker counter = new CounterTracker();
        ScopeTracker scope = new ScopeTracker();
        CounterListener a = new CounterListener(counter, (byte) 0), b = new CounterListener(scope, (byte) 1);
        // Variant 0 counts two enters less one exit, giving 1. Variant 1 raises activeCount on its
        // single enter.
        a.onEnter(null); a.onEnter(null); a.onExit(null, null); b.onEnter(null);
        assertEquals(1, counter.count);
        assertEquals(1, scope.activeCount);
    }

    @Test public void dragPressIsReleasedOnceTheGateResetsElseCancelled() {
        InteractionSink sink = new InteractionSink();
        Job recording = record(sink);
        FloatState position = new FloatState(0f);
        DragState flipped = new DragState(Axis.Horizontal, true, new FloatState(100f), new FloatState(10f), position);
        DensityGate gate = gate();
        go((s, c) -> gate.awaitIdle((Continuation) c));
        // Starting at x = 30 sets the position to 60 and emits one PressStart. The drag finishes,
        // with a PressRelease for that press, only after gate.reset().
        Job drag = go((s, c) -> new ScrollDragCoroutine(sink, flipped).invoke(gate, pos(30, 5), (Continuation) c));
        assertEquals(60f, position.read(), 0f);
        assertEquals(1, events.size());
        gate.reset();
        assertTrue(drag.isCompleted());
        assertSame(events.get(0), ((PressRelease) events.get(1)).start);

        DensityGate idle = gate();
        DragState vertical = new DragState(Axis.Vertical, true, new FloatState(100f), new FloatState(1f), position);
        // With no awaitIdle started on this gate, the vertical drag leaves the position at 4 and
        // ends its press with a PressCancel.
        go((s, c) -> new ScrollDragCoroutine(sink, vertical).invoke(idle, pos(30, 5), (Continuation) c));
        recording.cancel(null);
        assertEquals(4f, position.read(), 0f);
        assertSame(events.get(2), ((PressCancel) events.get(3)).start);
    }

    @Test public void selectionFollowsItsPointerThenAnotherPressedOne() {
        Selector target = new Selector();
        Job job = go((s, c) -> new SelectionLambda(target, null).invoke(runner, c));
        runner.offer(frame(new PointerInfo(7, 0, pos(1, 1), true, false)), DispatchKind.Main);
        runner.offer(frame(new PointerInfo(7, 1, pos(2, 2), true, true), new PointerInfo(8, 1, pos(5, 5), true, false)), DispatchKind.Main);
        // Pointer 7 is still down, so the new pointer 8 doesn't take the selection. The position
        // follows 7 to (2, 2).
        assertEquals(7, target.selectedId);
        assertEquals(pos(2, 2), target.selectedPosition);
        runner.offer(frame(new PointerInfo(7, 2, pos(2, 2), false, true), new PointerInfo(8, 2, pos(6, 6), true, true)), DispatchKind.Main);
        // When 7 lifts, the selection moves to 8, which is still pressed, and takes its position
        // (6, 6).
        assertEquals(8, target.selectedId);
        runner.offer(frame(new PointerInfo(8, 3, pos(9, 9), false, true)), DispatchKind.Main);
        // When 8 lifts, no pressed pointer is left, so the id becomes -1. The position keeps (6,
        // 6) rather than the final (9, 9), and the job completes.
        assertEquals(-1, target.selectedId);
        assertEquals(pos(6, 6), target.selectedPosition);
        assertTrue(job.isCompleted());
    }
}
