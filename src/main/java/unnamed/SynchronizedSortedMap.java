/*
 * A SortedMap view over a delegate map that shares a MapOwner lock. Head, sub and tail views wrap
 * the delegate's range views in new instances with the same lock. The key set is a sorted view
 * that is built on first use and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SynchronizedSortedMap extends AsMapView implements SortedMap {
   public SortedSet keySetCache;
   public final MapOwner lock;

   public SynchronizedSortedMap(MapOwner lock, SortedMap map) {
      super(lock, map);
      this.lock = lock;
   }

   public SortedSet createKeySet() {
      // The key set view receives the same lock and the sorted delegate.
      return new SortedKeySetView(this.lock, this.getSortedDelegate());
   }

   public SortedSet getKeySetCache() {
      SortedSet keySet = this.keySetCache;
      if (keySet == null) {
         keySet = this.createKeySet();
         this.keySetCache = keySet;
      }

      return keySet;
   }

   @Override
   public final Comparator comparator() {
      // Comparator, firstKey and lastKey are passed straight to the delegate.
      return this.getSortedDelegate().comparator();
   }

   public SortedMap getSortedDelegate() {
      return (SortedMap) this.delegate;
   }

   @Override
   public final Object firstKey() {
      return this.getSortedDelegate().firstKey();
   }

   @Override
   public SortedMap headMap(Object toKey) {
      // The delegate's head map is a view backed by the same entries, and wrapping it keeps the
      // shared lock.
      SortedMap map = this.getSortedDelegate().headMap(toKey);
      return new SynchronizedSortedMap(this.lock, map);
   }

   @Override
   public Set keySet() {
      return this.getKeySetCache();
   }

   @Override
   public final Object lastKey() {
      return this.getSortedDelegate().lastKey();
   }

   @Override
   public SortedMap subMap(Object fromKey, Object toKey) {
      SortedMap map = this.getSortedDelegate().subMap(fromKey, toKey);
      return new SynchronizedSortedMap(this.lock, map);
   }

   @Override
   public SortedMap tailMap(Object fromKey) {
      SortedMap map = this.getSortedDelegate().tailMap(fromKey);
      return new SynchronizedSortedMap(this.lock, map);
   }
}
