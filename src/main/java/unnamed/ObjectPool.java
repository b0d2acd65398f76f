/*
 * Hands out slots under the pool's lock and takes them back on release. To do this it grows a slot
 * array and searches it round-robin for a slot that agrees to be allocated. The live count is kept
 * in size and, once getSubscriptionCountFlow has created the flow, mirrored into a count flow that
 * is updated outside the lock. Release also resumes any continuations that the freed slot returns.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public abstract class ObjectPool {
   public int size;
   public int nextIndex;
   public PoolSlot[] slots;
   public CountFlow subscriptionCountFlow;

   public final PoolSlot acquire() {
      PoolSlot slot;
      CountFlow countFlow;
      synchronized (this) {
         PoolSlot[] slots = this.slots;
         // The first acquire creates the array; when size has reached its length it doubles, for
         // example from 2 to 4 slots.
         if (slots == null) {
            slots = this.createSlotArray();
            this.slots = slots;
         } else if (this.size >= slots.length) {
            slots = Arrays.copyOf(slots, slots.length << 1);
            this.slots = slots;
         }

         // Walk the slots round-robin until one accepts this pool.
         int index = this.nextIndex;
         do {
            slot = slots[index];
            if (slot == null) {
               slot = this.createSlot();
               slots[index] = slot;
            }

            ++index;
            if (index >= slots.length) {
               index = 0;
            }
         } while (!slot.allocate(this));

         // Storing where the search stopped makes the next search begin after the slot just
         // allocated.
         this.nextIndex = index;
         ++this.size;
         countFlow = this.subscriptionCountFlow;
      }

      // The flow is updated after the lock is released, through the reference read while holding
      // it.
      if (countFlow != null) {
         countFlow.increment(1);
      }

      return slot;
   }

   public final CountFlow getSubscriptionCountFlow() {
      CountFlow countFlow;
      synchronized (this) {
         countFlow = this.subscriptionCountFlow;
         if (countFlow == null) {
            // Created lazily and seeded with the current size, so it starts at the live count;
            // later acquires and releases adjust it by one.
            countFlow = new CountFlow(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
            countFlow.setValue(this.size);
            this.subscriptionCountFlow = countFlow;
         }
      }

      return countFlow;
   }

   public final void release(PoolSlot slot) {
      CountFlow countFlow;
      Continuation[] waiters;
      synchronized (this) {
         int remaining = --this.size;
         countFlow = this.subscriptionCountFlow;
         // When the pool empties, the next search restarts at slot 0.
         if (remaining == 0) {
            this.nextIndex = 0;
         }

         waiters = slot.free(this);
      }

      // Waiters are resumed outside the lock, and null entries in the returned array are skipped.
      for (int i = 0; i < waiters.length; ++i) {
         Continuation waiter = waiters[i];
         if (waiter != null) {
            waiter.resumeWith(Unit.INSTANCE);
         }
      }

      if (countFlow != null) {
         countFlow.increment(-1);
      }

   }

   public PoolSlot createSlot() {
      FlowSlot slot = new FlowSlot();
      slot.index = -1L;
      return slot;
   }

   public PoolSlot[] createSlotArray() {
      // The first array holds two slots.
      return new FlowSlot[2];
   }
}
