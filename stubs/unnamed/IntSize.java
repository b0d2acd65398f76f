// Stand-in for the UI library's boxed integer size (width in the high, height in the low 32 bits).
package unnamed;

public final class IntSize {
    public final long packedValue;

    public IntSize(long packedValue) {
        this.packedValue = packedValue;
    }
}
