// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory: finding the optional FLAC and MIDI extractors by name.
// media3-extractor is not on the class path: its constructor lookups are private there.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DefaultExtractorsFactory {
    private DefaultExtractorsFactory() {
    }

    /** The FLAC extension's extractor constructor, or null while its native library is unavailable. */
    public static Constructor getFlacExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        boolean available = Boolean.TRUE.equals(
                Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
        return available ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").getConstructor(int.class) : null;
    }

    /** The MIDI extension's extractor constructor. */
    public static Constructor getMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").getConstructor();
    }

    public static final class ExtensionLoader {
        private ExtensionLoader() {
        }

        public interface ConstructorSupplier {
            Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
        }
    }
}
