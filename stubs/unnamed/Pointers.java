// Stand-in for the UI library's PointerId equality.
package unnamed;

public final class Pointers {
    private Pointers() {
    }

    public static boolean same(long first, long second) {
        return first == second;
    }
}
