// Stand-in for a library key-value config: its entries (a); b is the empty config. Equal when the entries are.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class zo {
    public static final zo b = new zo(new HashMap());

    public final Map a;

    public zo(Map a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zo && a.equals(((zo) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
