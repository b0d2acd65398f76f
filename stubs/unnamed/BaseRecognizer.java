// Stand-in for the gesture library's recognizer node base: its host, locals, flags and callbacks, its state, the press
// it reports to the host, and the event and settings types its gesture handlers read.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRecognizer {
    public final Host host;
    public final Config cfg;
    public final boolean active;
    public final boolean started;
    public final Options overrides;
    public final Callbacks callbacks;
    public final List<Listener> delegates = new ArrayList<>();
    public boolean enabled;
    public String state = "idle";
    public Listener listenerNode;
    public PressStart pendingNotification;
    public long bounds;

    protected BaseRecognizer(Host host, Config cfg, boolean active, boolean started, Options overrides, Callbacks cb) {
        this.host = host;
        this.cfg = cfg;
        this.active = active;
        this.started = started;
        this.overrides = overrides;
        this.callbacks = cb;
        refreshState();
    }

    public abstract void process(Session entry, DispatchKind kind);

    /** Keeps the node's bounds (packed int width and height) of the latest frame. */
    public void onSample(Snapshot frame, DispatchKind kind, long bounds) {
        this.bounds = bounds;
    }

    public abstract void onSilence();

    public abstract void onDetach();

    /** Enabled follows the overrides when given, else the active flag. */
    public void refreshState() {
        enabled = overrides != null ? overrides.enabled : active;
    }

    public void delegate(Listener listener) {
        delegates.add(listener);
    }

    public void onListWaiting(Candidate first) {
        press(first.position);
    }

    public void onItemWaiting(PointerInfo item) {
        press(item.position);
    }

    private void press(long position) {
        pendingNotification = new PressStart(position);
        if (host != null) host.emit(pendingNotification);
    }

    /** Releases the pending press at the host and queues the tap position for the callbacks. */
    public void onRecognized(long position, boolean fromList) {
        if (host != null && pendingNotification != null) host.emit(new PressRelease(pendingNotification));
        if (callbacks != null) callbacks.add(new PackedValue(position));
    }

    public void finishRecognition() {
        pendingNotification = null;
    }

    public void onCancelled(boolean fromList) {
        if (host != null && pendingNotification != null) host.emit(new PressCancel(pendingNotification));
        pendingNotification = null;
    }

    /** Touch padding (packed x and y floats) that widens a node of size up to the minimum touch target. */
    public long limitFor(long size) {
        return ((Threshold) Locals.current(this, Tags.threshold)).padding(size);
    }

    /** Where the node's press interactions go. */
    public interface Host {
        void emit(Object interaction);
    }

    /** The node's locals by tag. */
    public static class Config extends HashMap<Object, Object> {
    }

    public static final class Options {
        public final boolean enabled;

        public Options(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The pointer input registered under the node. */
    public static final class Listener {
        public final BaseRecognizer owner;

        public Listener(BaseRecognizer owner) {
            this.owner = owner;
        }
    }

    /** One pointer event in the older form: its candidates. */
    public static final class Session {
        public final List<Candidate> candidates;

        public Session(List<Candidate> candidates) {
            this.candidates = candidates;
        }
    }

    /** One pointer of a Session: down before and now, consumed, position (packed x and y floats). */
    public static final class Candidate {
        public boolean wasDown;
        public boolean down;
        public boolean consumed;
        public long position;

        public Candidate(boolean wasDown, boolean down, long position) {
            this.wasDown = wasDown;
            this.down = down;
            this.position = position;
        }
    }

    /** View settings: touch slop and the minimum touch target (packed int width and height). */
    public static final class Threshold {
        public final float touchSlop;
        public final long minTouchTarget;

        public Threshold(float touchSlop, long minTouchTarget) {
            this.touchSlop = touchSlop;
            this.minTouchTarget = minTouchTarget;
        }

        public float value() {
            return touchSlop;
        }

        public long padding(long size) {
            float x = Math.max(0, (int) (minTouchTarget >> 32) - (int) (size >> 32)) / 2f;
            float y = Math.max(0, (int) minTouchTarget - (int) size) / 2f;
            return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        }
    }

    public static final class Tags {
        public static final Object threshold = "threshold";
    }

    public static final class Locals {
        /** The value the node's locals hold for tag. */
        public static Object current(BaseRecognizer node, Object tag) {
            return node.cfg.get(tag);
        }
    }
}
