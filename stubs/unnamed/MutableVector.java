// Stand-in for the UI library's MutableVector: its items (g) and size (i); b adds, g() clears.
package unnamed;

import java.util.Arrays;

public final class MutableVector {
    public Object[] g;
    public int i;

    public MutableVector(Object[] g) {
        this.g = g;
    }

    public void b(Object item) {
        if (i == g.length) g = Arrays.copyOf(g, Math.max(16, i * 2));
        g[i++] = item;
    }

    public void g() {
        Arrays.fill(g, 0, i, null);
        i = 0;
    }
}
