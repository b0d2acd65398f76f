// Stand-in for the collection library's indexed immutable set: read-only, with set equality, and a
// list view (asList) made once by createAsList.
package unnamed;

import java.util.Set;

public abstract class IndexedImmutableSet extends ReadOnlyCollection implements Set {
    private ReadOnlyList asList;

    public ReadOnlyList asList() {
        ReadOnlyList list = this.asList;
        if (list == null) {
            list = this.createAsList();
            this.asList = list;
        }
        return list;
    }

    public abstract ReadOnlyList createAsList();

    public abstract UnmodifiableListIterator unmodifiableIterator();

    /** Whether this set is a view over part of a larger structure. */
    public abstract boolean isPartialView();

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof Set && ((Set) other).size() == size() && containsAll((Set) other);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
