// Stand-in for a library item source: its items, and whether it has any to offer.
package unnamed;

import java.util.List;

public interface ItemSource {
    List getItems(Integer index);

    boolean hasItems();
}
