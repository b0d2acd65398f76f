// Stand-in for the library's placeholder for calls this build does not carry.
package unnamed;

public final class Stubs {
    private Stubs() {
    }

    public static void notImplemented() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
