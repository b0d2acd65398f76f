/*
 * Read-only set view over a multiset, whose iteration, array copy and list view all go through
 * asList, built by createAsList as an IndexedSetListView over this view. Kind 0 acts as the entry
 * set: its hash code is the delegate's, it is not a partial view, and its size is taken from the
 * multiset's element set. Any other kind acts as the element set and reports itself as a partial
 * view.
 */
package unnamed;

import java.util.Iterator;

/**
 * Kind 0 treats members as MultisetEntry values matched by count. Other kinds ask ImmutableHashMultiset.contains directly.
 * size and contains require delegate to be an ImmutableHashMultiset.
 */
public final class ImmutableCollectionView extends IndexedImmutableSet {
	
    public final byte kind;
    public final ReadOnlyCollection delegate;

    public ImmutableCollectionView(ReadOnlyCollection delegate, byte kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }
    
    @Override public int copyIntoArray(int offset, Object[] dst) {
        return this.asList().copyIntoArray(offset, dst);
    }
	
    @Override public Iterator iterator() {
		return this.unmodifiableIterator();
	}

    @Override
    public UnmodifiableListIterator unmodifiableIterator() {
        return this.asList().listIterator(0);
    }

    @Override public int hashCode() {
    	switch(this.kind) {
	        case 0:
	            return this.delegate.hashCode();
	        default:
	            return super.hashCode();
    	}
	}

	@Override public boolean isPartialView() {
		switch(kind) {
		case 0: return false;
		default: return true;
		}						
	}

	/**
	 * Kind 0 creates the kind-1 element set on first use and caches it in multiset.elementSet, so
	 * later calls reuse it; both kinds end at elementCounts.distinctCount. Example: a multiset
	 * holding a twice and b once has size 2.
	 */
	@Override public int size() {
		switch(kind) {	    	
	        case 0: {
	            final ImmutableHashMultiset multiset = (ImmutableHashMultiset) this.delegate;
	            ImmutableCollectionView elements = multiset.elementSet;
	            if (elements == null) {
	                elements = new ImmutableCollectionView(multiset, (byte) 1);
	                multiset.elementSet = elements;
	            }
	            return elements.size();
	        }
	        default:
	            return ((ImmutableHashMultiset)this.delegate).elementCounts.distinctCount;
		}
	}

	/**
	 * An entry matches only with a positive count equal to the multiset's count for its element.
	 * Example: with a held twice, (a, 2) is contained but (a, 1) and (a, 0) are not; an object
	 * that is not an entry never is.
	 */
	@Override public boolean contains(Object obj) {
		switch(kind) {
		case 0: {
			final ImmutableHashMultiset multiset = (ImmutableHashMultiset) this.delegate;
	        if (obj instanceof MultisetEntry) {
	            final MultisetEntry entry = (MultisetEntry) obj;
	            if (entry.getCount() > 0) {
	                final Object element = entry.element;
	                final int count = multiset.elementCounts.count(element);
	                if (count == entry.getCount()) {
	                    return true;
	                }
	            }
	        }
	        return false;
			}
		default: {
			final ImmutableHashMultiset multiset = (ImmutableHashMultiset) this.delegate;
	        return multiset.contains(obj);
		}
		}
	}

	@Override public ReadOnlyList createAsList() {
		return new IndexedSetListView(this);
	}
}
