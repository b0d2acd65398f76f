// Stand-in for the library's "empty" marker value.
package unnamed;

public final class cs {
    public static final Object a = new Object();

    private cs() {
    }
}
