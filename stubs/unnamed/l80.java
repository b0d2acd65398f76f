// Stand-in for a network library exchange's body source over a socket source.
package unnamed;

public final class l80 implements ly1 {
    public final gl1 a;
    public final ly1 b;
    public final long c;
    public final boolean d;

    public l80(gl1 a, ly1 b, long c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
