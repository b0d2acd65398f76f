// Stand-in for a library int cell made with its start value.
package unnamed;

public final class rh2 {
    public int a;

    public rh2(int a) {
        this.a = a;
    }
}
