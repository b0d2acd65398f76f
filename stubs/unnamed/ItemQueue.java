// Stand-in for a library queue: its items and the current index (negative for none).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemQueue {
    public Object items = new ArrayList();
    public int currentIndex = -1;

    /** The item at index of items. */
    public Object itemAt(Object items, int index) {
        return ((List) items).get(index);
    }
}
