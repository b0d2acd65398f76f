// Stand-in for the libraries' shared error and log helpers: each throw helper throws the exception
// its name gives, and warn writes a warning to the Android log.
package unnamed;

import android.util.Log;

import java.util.ConcurrentModificationException;

public final class Logger {
    private Logger() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void warn(String message) {
        Log.w("ArtCanvas", message);
    }
}
