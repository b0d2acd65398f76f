/*
 * Holds the state of a video graph pipeline built from a VideoGraphWrapperBuilder. The constructor
 * copies the context, clock, frame handler and tone-mapping flag from the builder and negates the
 * late-drop threshold. It then creates an empty renderer map, a listener set, a timed-value queue,
 * and a DefaultVideoSink that shares the builder's frame handler and clock. Only the constructor
 * is defined. graph and pendingPair stay null, and counter stays 0, after construction.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.VideoGraph;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.TimedValueQueue;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerCore {
    public VideoGraph graph;
    public final Context context;
    public TimedValueQueue tracker;
    /**
     * Maps int keys to renderers and starts empty.
     */
    public final SparseArray renderers;
    public final GraphFactoryLoader graphLoader;
    public final DefaultVideoSink bufferManager;
    public final Clock clock;
    public final VideoFrameHandler eventSet;
    public final boolean enableCache;
    public final long offsetUs;
    /**
     * Iteration works on a snapshot, so listeners can be added or removed while it runs; adding
     * one twice has no effect.
     */
    public final CopyOnWriteArraySet listeners;
    public int index;
    public byte state;
    public int counter;
    public Pair pendingPair;
    public long lastPosition;

    public PlayerCore(VideoGraphWrapperBuilder builder) {
        this.context = builder.context;
        this.tracker = new TimedValueQueue();
        GraphFactoryLoader graphFactoryLoader = builder.graphFactoryLoader;
        // getClass() throws NullPointerException if builder.graphFactoryLoader is null, so the loader is never
        // null.
        graphFactoryLoader.getClass();
        this.graphLoader = graphFactoryLoader;
        this.renderers = new SparseArray();
        ListIterator defaults = List.of().listIterator();
        List instance = List.of();
        this.enableCache = builder.requestOpenGlToneMapping;
        this.clock = builder.clock;
        // C.TIME_UNSET is kept as a sentinel rather than negated. Any other value is
        // negated, e.g. 5000 becomes -5000.
        this.offsetUs = builder.lateThresholdToDropInputUs != C.TIME_UNSET ? -builder.lateThresholdToDropInputUs : C.TIME_UNSET;
        this.eventSet = builder.videoFrameHandler;
        // Uses the same eventSet and clock fields assigned above, so those assignments must come
        // first.
        this.bufferManager = new DefaultVideoSink(builder.releaseControl, eventSet, clock);
        this.listeners = new CopyOnWriteArraySet();
        TrackFormat.Builder af = new TrackFormat.Builder();
        new TrackFormat(af);
        // TIME_UNSET marks that no position has been recorded yet.
        this.lastPosition = C.TIME_UNSET;
        this.index = -1;
        this.state = (byte) 0;
    }
}
