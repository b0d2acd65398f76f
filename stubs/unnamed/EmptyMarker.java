// Stand-in for the library's "empty" marker value.
package unnamed;

public final class EmptyMarker {
    public static final Object a = new Object();

    private EmptyMarker() {
    }
}
