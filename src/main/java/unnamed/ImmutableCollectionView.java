package unnamed;

import java.util.Iterator;

/**
 * Kind 0 treats members as hc1 entries matched by count. Other kinds ask bp1.contains directly.
 * size and contains require delegate to be a bp1.
 */
public final class ImmutableCollectionView extends bn0 {
	
    public final byte kind;
    public final zm0 delegate;

    public ImmutableCollectionView(zm0 delegate, byte kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }
    
    @Override public int b(int offset, Object[] dst) {
        return this.a().b(offset, dst);
    }
	
    @Override public Iterator iterator() {
		return this.g_2();
	}

    @Override
    public og2 g_2() {
        return this.a().listIterator(0);
    }

    /**
     * Kind 0 hashes the same as its delegate.
     */
    @Override public int hashCode() {
    	switch(this.kind) {
	        case 0:
	            return this.delegate.hashCode();
	        default:
	            return super.hashCode();
    	}
	}

	/**
	 * Only kind 0 returns false.
	 */
	@Override public boolean f() {
		switch(kind) {
		case 0: return false;
		default: return true;
		}						
	}

	@Override public int size() {
		switch(kind) {	    	
	        // Creates the kind-1 view once and caches it in multiset.m. Both kinds therefore
	        // report k.c_2.
	        case 0: {
	            final bp1 multiset = (bp1) this.delegate;
	            ImmutableCollectionView elements = multiset.m;
	            if (elements == null) {
	                elements = new ImmutableCollectionView(multiset, (byte) 1);
	                multiset.m = elements;
	            }
	            return elements.size();
	        }
	        default:
	            return ((bp1)this.delegate).k.c_2;
		}
	}

	@Override public boolean contains(Object obj) {
		switch(kind) {
		case 0: {
			final bp1 multiset = (bp1) this.delegate;
	        if (obj instanceof hc1) {
	            final hc1 entry = (hc1) obj;
	            // An entry with a count of 0 or less never matches, even for an absent element.
	            if (entry.a() > 0) {
	                final Object element = entry.a;
	                final int count = multiset.k.b(element);
	                if (count == entry.a()) {
	                    return true;
	                }
	            }
	        }
	        return false;
			}
		default: {
			final bp1 multiset = (bp1) this.delegate;
	        return multiset.contains(obj);
		}
		}
	}

	@Override public nm0 k() {
		return new hn0(this);
	}
}
