/*
 * Tracks which interactions are still in progress by adding start events to a list and removing
 * each one when its matching end event arrives, then publishes whether any remain.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Mode 0 handles HoverEnter and HoverExit; any other mode handles PressStart, PressRelease and
 * PressCancel.
 */
public final class ItemSetCollector implements FlowCollector {
   public final byte mode;
   public final ArrayList items;
   public final StateHolder emptyState;

   public ItemSetCollector(ArrayList items, StateHolder emptyState, byte mode) {
      this.mode = mode;
      this.items = items;
      this.emptyState = emptyState;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      switch (this.mode) {
         case 0: {
            Interaction item = (Interaction) value;
            if (item instanceof HoverEnter) {
               this.items.add(item);
            } else if (item instanceof HoverExit) {
               // The end event carries its start, and removal is by that start; an exit whose
               // start was never added leaves the list unchanged.
               this.items.remove(((HoverExit) item).start);
            }
            // Rewritten after every event, unrelated ones too: true while at least one interaction
            // is open. Two enters followed by one exit leave it true.
            this.emptyState.setValue(!this.items.isEmpty());
            return unit;
         }
         default: {
            Interaction item = (Interaction) value;
            if (item instanceof PressStart) {
               this.items.add(item);
            } else if (item instanceof PressRelease) {
               this.items.remove(((PressRelease) item).start);
            } else if (item instanceof PressCancel) {
               this.items.remove(((PressCancel) item).start);
            }
            this.emptyState.setValue(!this.items.isEmpty());
            return unit;
         }
      }
   }
}
