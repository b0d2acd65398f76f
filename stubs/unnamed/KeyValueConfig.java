// Stand-in for a library key-value config: its entries; EMPTY is the empty config. Equal when the entries are.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueConfig {
    public static final KeyValueConfig EMPTY = new KeyValueConfig(new HashMap());

    public final Map entries;

    public KeyValueConfig(Map entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyValueConfig && entries.equals(((KeyValueConfig) o).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
