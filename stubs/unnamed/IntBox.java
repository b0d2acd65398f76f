// Stand-in for a library int cell made with its start value.
package unnamed;

public final class IntBox {
    public int a;

    public IntBox(int a) {
        this.a = a;
    }
}
