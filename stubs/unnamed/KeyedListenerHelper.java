// Stand-in for a library helper that the config update calls for a keyed listener; it has no effect of its own here.
package unnamed;

public final class KeyedListenerHelper {
    private KeyedListenerHelper() {
    }

    public static void a() {
    }
}
