// Stand-in for a network library exchange's body sink over a socket sink.
package unnamed;

public final class m80 implements k12 {
    public final gl1 a;
    public final k12 b;
    public final long c;
    public final boolean d;

    public m80(gl1 a, k12 b, long c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
