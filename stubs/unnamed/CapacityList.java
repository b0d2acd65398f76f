// Stand-in for a library list created with an initial capacity by PlatformSupport's no-argument constructor.
package unnamed;

import java.util.ArrayList;

public final class CapacityList {
    public final ArrayList<Object> items;

    public CapacityList(int capacity) {
        this.items = new ArrayList<>(capacity);
    }
}
