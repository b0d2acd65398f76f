package unnamed;

import java.util.ArrayList;

/**
 * Mode 0 handles AddEntry and RemoveEntry; any other mode handles Insert, Remove and CancelEntry.
 */
public final class ItemSetCollector implements FlowBuilder {
   public final byte mode;
   public final ArrayList items;
   public final StateValue emptyState;

   public ItemSetCollector(ArrayList items, StateValue emptyState, byte mode) {
      this.mode = mode;
      this.items = items;
      this.emptyState = emptyState;
   }

   @Override
   public final Object emit(Object value, SuspendContinuation continuation) {
      UnitResult unit = UnitResult.INSTANCE;
      switch (this.mode) {
         case 0: {
            Item item = (Item) value;
            if (item instanceof AddEntry) {
               this.items.add(item);
            } else if (item instanceof RemoveEntry) {
               // Removes the referenced entry, not the remove event; an absent entry leaves the
               // list unchanged.
               this.items.remove(((RemoveEntry) item).entry);
            }
            // This runs for every value, even an unmatched type; it receives true while the list
            // has items.
            this.emptyState.setValue(!this.items.isEmpty());
            return unit;
         }
         default: {
            Item item = (Item) value;
            if (item instanceof Insert) {
               this.items.add(item);
            } else if (item instanceof Remove) {
               this.items.remove(((Remove) item).entry);
            } else if (item instanceof CancelEntry) {
               this.items.remove(((CancelEntry) item).entry);
            }
            this.emptyState.setValue(!this.items.isEmpty());
            return unit;
         }
      }
   }
}
