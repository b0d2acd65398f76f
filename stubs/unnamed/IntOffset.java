// Stand-in for the UI library's boxed integer offset (x in the high, y in the low 32 bits).
package unnamed;

public final class IntOffset {
    public final long packedValue;

    public IntOffset(long packedValue) {
        this.packedValue = packedValue;
    }
}
