// Stand-in for the collection library's indexed immutable set: read-only, with set equality, and a
// list view (a) made once by k.
package unnamed;

import java.util.Set;

public abstract class IndexedImmutableSet extends ReadOnlyCollection implements Set {
    private ReadOnlyList asList;

    public ReadOnlyList a() {
        ReadOnlyList list = this.asList;
        if (list == null) {
            list = this.k();
            this.asList = list;
        }
        return list;
    }

    public abstract ReadOnlyList k();

    public abstract UnmodifiableListIterator g_2();

    /** Whether this set is a view over part of a larger structure. */
    public abstract boolean f();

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
