/*
 * An iterable view over one group of a SlotTable, captured at a version number, so that iterating
 * after the table has changed is reported as a concurrent modification.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SlotIterable implements GroupView, Iterable, KMappedMarker {
   public final SlotTable buffer;
   public final int start;
   public final int modCount;

   public SlotIterable(SlotTable buffer, int start, int modCount) {
      this.buffer = buffer;
      this.start = start;
      this.modCount = modCount;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SlotIterable) {
         SlotIterable that = (SlotIterable) other;
         // Equal views share the same table instance, start group and captured version.
         if (that.start == this.start && that.modCount == this.modCount && that.buffer == this.buffer) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.buffer.hashCode() * 31 + this.start;
   }

   @Override
   public final Iterator iterator() {
      SlotTable buffer = this.buffer;
      if (buffer.version != this.modCount) {
         Logger.throwConcurrentModification();
      }

      buffer.validateGroup(this.start);
      int start = this.start;
      // Each group takes five ints; the fourth holds the group's size.
      int size = buffer.groups[start * 5 + 3];
      // GroupIterator receives start + 1 and start + size; for a group at 4 with size 3 those are
      // 5 and 7.
      return new GroupIterator(buffer, start + 1, start + size);
   }
}
