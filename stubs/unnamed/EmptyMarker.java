// Stand-in for the library's "empty" marker value.
package unnamed;

public final class EmptyMarker {
    public static final Object INSTANCE = new Object();

    private EmptyMarker() {
    }
}
