// Stand-in for a library helper that turns a queue's current item into the list put before the others.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CurrentItemList {
    private CurrentItemList() {
    }

    public static List of(ItemQueue queue, Integer index, int current, Object item) {
        return Collections.singletonList(item);
    }
}
