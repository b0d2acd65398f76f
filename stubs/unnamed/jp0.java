// Stand-in for the UI library's boxed integer offset (x in the high, y in the low 32 bits).
package unnamed;

public final class jp0 {
    public final long a;

    public jp0(long a) {
        this.a = a;
    }
}
