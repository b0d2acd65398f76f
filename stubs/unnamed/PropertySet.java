// Stand-in for the immutable map's entry set.
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class PropertySet {
    public final Set entries;

    public PropertySet(Set entries) {
        this.entries = entries;
    }

    public Iterator entryIterator() {
        return entries.iterator();
    }
}
