// Stand-in for the UI library's packed integer size (width in the high, height in the low 32 bits).
package unnamed;

public final class PackedSize {
    private PackedSize() {
    }

    public static boolean same(long first, long second) {
        return first == second;
    }
}
