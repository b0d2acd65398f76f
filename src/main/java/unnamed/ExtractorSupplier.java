/*
 * Shared implementation of several callback interfaces whose behaviour depends on the kind byte.
 * accept null-checks an EventTarget for kinds 0 to 18. For kind 26 it reports a release-timeout
 * PlaybackError with code 1003, and for any other kind it calls finish on a PlaybackListener.
 * getConstructor picks between two media3 extractor constructors by kind, and invoke wraps a
 * FlagSet as Player.Events. The remaining overrides return their input or do nothing.
 */
package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorSupplier implements ValueConsumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Scalable, FlushHandler, ListenerSet.IterationFinishedEvent, CloseHandler, LifecycleHandler, Releasable {
    // Selects which behaviour this shared implementation provides.
    public final byte kind;

    /**
     * The PlayerEngine argument is not stored; kind 27 makes accept call finish on its listener.
     */
    public ExtractorSupplier(PlayerEngine playerEngine) {
        this.kind = (byte) 27;
    }

    public ExtractorSupplier(byte b) {
        this.kind = b;
    }

    /**
     * Always throws an IllegalArgumentException whose message is str followed by the string form
     * of obj.
     */
    public static void failWith(String str, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        switch (b) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                ((EventTarget) obj).getClass();
                return;
            case 26:
                ((PlaybackListener) obj).error(PlaybackError.create(new ReleaseTimeoutException("Player release timed out."), 1003));
                return;
            // Covers kinds 19 to 25, kind 27 and above, and negative kinds.
            default:
                ((PlaybackListener) obj).finish();
                return;
        }
    }

    @Override
    public final float scale(float f) {
        return f;
    }

    @Override
    public final void invoke(Object obj, FlagSet event) {
        // Ignores kind, so every instance forwards the event flags to the listener the same way.
        PlaybackListener listener = (PlaybackListener) obj;
        listener.listen(new Player.Events(event));
    }

    @Override
    public final void observe(Watcher observer) {
    }

    @Override
    public final void track(Tracker tracker) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        byte b = this.kind;
        switch (b) {
            // Only kind 19 returns the FLAC constructor. Every other kind returns the MIDI one.
            case 19:
                return DefaultExtractorsFactory.getFlacExtractorConstructor();
            default:
                return DefaultExtractorsFactory.getMidiExtractorConstructor();
        }
    }
}
