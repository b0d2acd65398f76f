/*
 * Recognizes a press followed by the release of every pointer, through two separate input paths
 * that share the base class's state string and callbacks. process() works on Candidate lists and
 * onSample() on PointerInfo frames. Each path's Main pass starts, completes or cancels tracking,
 * and its Final pass cancels when some other entry was consumed, then turns "recognized" back into
 * "idle". Callbacks fire only while enabled, but the tracked entries are set and cleared either
 * way.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-phase tracker for a press-and-release: process() follows Candidate lists and onSample()
 * follows PointerInfo frames. Each keeps its own tracked entry, and cancelRecognition(flag) picks which
 * one to clear.
 */
public class Recognizer extends BaseRecognizer {

    /**
     * Pointer held by the onSample path from press until release or cancel; null while nothing is
     * tracked.
     */
    public PointerInfo singleCandidate;
    /**
     * Candidate held by the process path; its position is the reference point for the movement
     * threshold.
     */
    public Candidate listCandidate;

    public Recognizer(Host host,
                      Config cfg,
                      boolean active,
                      boolean started,
                      Options overrides,
                      Callbacks cb) {
        super(host, cfg, active, started, overrides, cb);
    }

    @Override
    public final void process(Session entry, DispatchKind kind) {
        ArrayList<Candidate> cal = (ArrayList<Candidate>) entry.candidates;

        refreshState();
        // Attaches a Listener the first time process runs while enabled; the non-null listenerNode
        // stops a second one from being attached.
        if (enabled && listenerNode == null) {
            Listener listener = new Listener(this);
            delegate(listener);
            listenerNode = listener;
        }

        if (kind == DispatchKind.Main) {
            if (listCandidate == null) {
                // Tracking starts when any candidate has just gone down, but the first candidate
                // in the list is the one consumed and stored.
                for (Candidate c : cal) {
                    if (!c.wasDown && c.down) {
                        Candidate first = cal.get(0);
                        first.consumed = true;
                        listCandidate = first;
                        if (enabled) {
                            state = "waiting";
                            onListWaiting(first);
                        }
                        return;
                    }
                }
                return;
            }

            // 所有候选都已抬起时识别成功；否则检查是否被消费或移动过远，需要取消
            for (Candidate candidate : cal) {
                // Reached when some candidate is consumed, was not down before, or is still down,
                // so the release is not complete yet. The threshold is read again on each pass.
                if (candidate.consumed || !candidate.wasDown || candidate.down) {
                    float m = ((Threshold) Locals.current(this, Tags.threshold)).value();
                    for (Candidate candidate2 : cal) {
                        // Example: with a threshold of 8, a candidate 10 units from the stored
                        // position cancels, while one 5 units away keeps waiting.
                        boolean changed = Math.abs(Geometry.distance(Geometry.subtract(candidate2.position, listCandidate.position))) > m;
                        if (candidate2.consumed || changed) {
                            cancelRecognition(true);
                            return;
                        }
                    }

                    return;
                }
            }

            // Every candidate has just been released without being consumed. The first one is
            // consumed, and listCandidate is cleared even when disabled.
            cal.get(0).consumed = true;
            if (enabled) {
                state = "recognized";
                onRecognized(listCandidate.position, true);
                finishRecognition();
            }
            listCandidate = null;

            return;
        }

        if (kind == DispatchKind.Final) {
            // 其他候选被消费时取消识别
            if (listCandidate != null) {
                for (Candidate c : cal) {
                    if (c.consumed && c != listCandidate) {
                        cancelRecognition(true);
                        break;
                    }
                }
            }

            // Because Main sets "recognized" and this resets it, the state reads recognized only
            // within a single dispatch.
            if (Intrinsics.areEqual(state, "recognized")) {
                state = "idle";
            }
        }
    }


@Override
public final void onSample(Snapshot frame, DispatchKind kind, long time) {
    super.onSample(frame, kind, time);

    List<PointerInfo> samples = frame.items;
    if (kind == DispatchKind.Main) {
        if (singleCandidate == null) {

            // No tracking begins until allReady reports the frame ready; the first sample is then
            // consumed and stored.
            if (!CoroutineHelpersKt.INSTANCE.allReady(frame, true)) {
                return;
            }

            singleCandidate = samples.get(0);
            singleCandidate.consume();

            if (enabled) {
                state = "waiting";
                onItemWaiting(singleCandidate);
            }

            return;
        }

        // 所有点都已抬起时识别成功；否则检查是否被消费或越界，需要取消
        for (PointerInfo item : samples) {
            if (!SampleUtil.isReleased(item)) {
                // The bound from limitFor(time) is checked, together with time, against every
                // sample, and any consumed or out-of-bounds sample cancels the sample-side
                // tracking.
                long realTime = limitFor(time);
                for (PointerInfo other : samples) {
                    if (other.isConsumed() || SampleUtil.isOutOfBounds(other, time, realTime)) {
                        cancelRecognition(false);
                        return;
                    }
                }
                return;
            }
        }

        // Every sample is released, so the first is consumed and recognition is reported at the
        // stored pointer's position.
        PointerInfo item = samples.get(0);
        item.consume();

        if (enabled) {
            state = "recognized";
            onRecognized(singleCandidate.position, false);
            finishRecognition();
        }

        singleCandidate = null;

        return;
    }

    if (kind == DispatchKind.Final) {
        if (singleCandidate != null) {
            for (PointerInfo item : samples) {
                if (item.isConsumed() && item != singleCandidate) {
                    cancelRecognition(false);
                    break;
                }
            }
        }

        if (Intrinsics.areEqual(state, "recognized")) {
            state = "idle";
        }
    }
}


//   取消
public final void cancelRecognition(boolean changed) {
    // True clears the list-side entry and false the sample-side entry, leaving the other side's
    // entry untouched. onCancelled runs and the state becomes idle even when disabled.
    if (changed) {
        listCandidate = null;
    } else {
        singleCandidate = null;
    }
    onCancelled(changed);

    state = "idle";
}

@Override
public final void onSilence() {
    // Only the list-side tracking is cancelled here.
    cancelRecognition(true);
}

@Override
public final void onDetach() {
    // PressCancel is emitted only when both a host and a pending notification exist. The
    // notification is then dropped and the sample-side tracking cancelled.
    if (host != null && pendingNotification != null) {
        host.emit(new PressCancel(pendingNotification));
    }

    pendingNotification = null;
    cancelRecognition(false);
}

}
