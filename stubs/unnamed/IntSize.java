// Stand-in for the UI library's boxed integer size (width in the high, height in the low 32 bits).
package unnamed;

public final class IntSize {
    public final long a;

    public IntSize(long a) {
        this.a = a;
    }
}
