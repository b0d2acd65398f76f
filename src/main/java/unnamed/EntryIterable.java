/*
 * Wraps an EntrySource as an Iterable; each call to iterator() builds a new EntryIterator over the
 * same source.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class EntryIterable implements Iterable, KMappedMarker {
    public final EntrySource source;

    public EntryIterable(EntrySource entrySource) {
        this.source = entrySource;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new EntryIterator(this.source);
    }
}
