// Stand-in for the UI library's Modifier: a chain of elements; pipe appends one (Modifier.then).
package unnamed;

public class Chain {
    public final Chain outer;
    public final Chain inner;

    public Chain() {
        this(null, null);
    }

    private Chain(Chain outer, Chain inner) {
        this.outer = outer;
        this.inner = inner;
    }

    public final Chain pipe(Chain other) {
        return new Chain(this, other);
    }
}
