// Stand-in for a library queue: its items (b) and the current index (v, negative for none).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemQueue {
    public Object b = new ArrayList();
    public int v = -1;

    /** The item at index of items. */
    public Object E(Object items, int index) {
        return ((List) items).get(index);
    }
}
