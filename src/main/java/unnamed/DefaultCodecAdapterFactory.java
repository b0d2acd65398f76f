/*
 * Creates MediaCodec-backed adapters by codec name, and answers pointer and gesture queries from
 * shared state. The constructor used decides what the two Object fields hold: two Suppliers for
 * codec creation, or a SourceSupplier and a PlaybackScheduler whose items are a pointer list, the
 * latest MotionEvent and the current gesture. createAdapter picks a delegate by API level,
 * configures the adapter, and releases what it built if a step throws.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.Surface;

import com.google.common.base.Supplier;

import java.io.IOException;
import java.util.ArrayList;

public final class DefaultCodecAdapterFactory implements CodecAdapterFactory {

    public final Object threadSupplier;
    public final Object stateHolder;
    /**
     * Set only by the Supplier constructor; with the other constructor it stays false, so
     * createAdapter takes the SyncCodecDelegate path.
     */
    public boolean asyncEnabled;

    public DefaultCodecAdapterFactory(Supplier threadSupplier, Supplier stateHolder) {
        this.threadSupplier = threadSupplier;
        this.stateHolder = stateHolder;
        this.asyncEnabled = true;
    }

    public DefaultCodecAdapterFactory(SourceSupplier threadSupplier, PlaybackScheduler stateHolder) {
        this.threadSupplier = threadSupplier;
        this.stateHolder = stateHolder;
    }

    public final boolean isPointerActive(long pointerId) {
        PlaybackScheduler state = (PlaybackScheduler) this.stateHolder;
        ArrayList pointers = (ArrayList) state.first;
        int size = pointers.size();
        PointerInfo pointer = null;
        for (int index = 0; index < size; index++) {
            PointerInfo candidate = (PointerInfo) pointers.get(index);
            if (Pointers.same(candidate.id, pointerId)) {
                pointer = candidate;
                break;
            }
        }
        // A pointer counts as active when it is found and pressed, or whenever the gesture is a
        // pan, even for an id that is not in the list.
        return (pointer != null ? pointer.pressed : false) || getGestureState() == GestureType.Pan;
    }

    public final CodecAdapter createAdapter(CodecConfiguration request) throws IOException {
        String codecName = ((CodecInfo) request.codecInfo).name;
        CodecAdapter adapter = null;
        CodecHandler codecHandler;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            int delegateType = 0;
            // The asynchronous delegate needs API level 36 or higher and passes flag 4 to
            // configure; otherwise a SyncCodecDelegate uses the HandlerThread from stateHolder.
            if (asyncEnabled && Build.VERSION.SDK_INT >= 36) {
                codecHandler = new CodecDelegate(codec, (byte) 23);
                delegateType = 4;
            } else {
                Supplier provider = (Supplier) stateHolder;
                codecHandler = new SyncCodecDelegate(codec, (HandlerThread) provider.get());
            }
            Supplier threadSupplier = (Supplier) this.threadSupplier;
            adapter =
                    new CodecAdapter(
                            codec, (HandlerThread) threadSupplier.get(), codecHandler, (CodecFeatures) request.features);
            Trace.endSection();
            Surface surface = (Surface) request.surface;
            // Flag 8 is added only with no output surface, a codec that supports a detached
            // surface and API level 35 or higher; the async path on such a device passes 4 | 8 =
            // 12.
            if (surface == null && ((CodecInfo) request.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                delegateType |= 8;
            }
            adapter.configure((MediaFormat) request.format, surface, (MediaCrypto) request.crypto, delegateType);
            return adapter;
        } catch (Exception e) {
            // Releases whatever exists at the failure point, the adapter if it was built and
            // otherwise the bare codec, then rethrows.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    @Override
    public final CodecAdapter create(CodecConfiguration request) throws IOException {
        return createAdapter(request);
    }

    public final GestureType getGestureState() {
        PlaybackScheduler state = (PlaybackScheduler) this.stateHolder;

        // A gesture already recognised wins; only when it is None is the last MotionEvent's
        // classification consulted.
        GestureType current = (GestureType) state.third;
        if (current != GestureType.None) {
            return current;
        }
        MotionEvent event = (MotionEvent) state.second;
        if (event == null) {
            return GestureType.None;
        }
        switch (event.getClassification()) {
            // Two-finger swipe and pinch map only on API level 34 or higher and fall back to None
            // below it; ambiguous and deep press map on any level.
            case MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE:
                if (Build.VERSION.SDK_INT >= 34) {
                    return GestureType.Pan;
                }
                break;

            case MotionEvent.CLASSIFICATION_PINCH:
                if (Build.VERSION.SDK_INT >= 34) {
                    return GestureType.Pinch;
                }
                break;

            case MotionEvent.CLASSIFICATION_AMBIGUOUS_GESTURE:
                return GestureType.Ambiguous;

            case MotionEvent.CLASSIFICATION_DEEP_PRESS:
                return GestureType.DeepPress;
        }

        return GestureType.None;
    }
}
