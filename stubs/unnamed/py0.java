// Stand-in for a library list created with an initial capacity by PlatformSupport's no-argument constructor.
package unnamed;

import java.util.ArrayList;

public final class py0 {
    public final ArrayList<Object> items;

    public py0(int capacity) {
        this.items = new ArrayList<>(capacity);
    }
}
