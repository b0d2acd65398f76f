// Stand-in for a library key-value config: its entries (a); b is the empty config. Equal when the entries are.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueConfig {
    public static final KeyValueConfig b = new KeyValueConfig(new HashMap());

    public final Map a;

    public KeyValueConfig(Map a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyValueConfig && a.equals(((KeyValueConfig) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
