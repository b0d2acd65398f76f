// Stand-in for the UI library's boxed constraints value (the long packed by ConstraintsBuilder).
package unnamed;

public final class SizeLimits {
    public final long packed;

    public SizeLimits(long packed) {
        this.packed = packed;
    }
}
