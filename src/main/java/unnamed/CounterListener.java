/*
 * Node enter and exit callbacks that raise and lower a counter on the target, a CounterTracker
 * when mode is 0 and a ScopeTracker otherwise, so enters and exits must pair for the count to
 * return to where it started.
 */
package unnamed;

public final class CounterListener implements Listener {
   public final byte mode;
   public final Object target;

   public CounterListener(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onEnter(NodeRef node) {
      switch (this.mode) {
         case 0:
            ((CounterTracker) this.target).count++;
            return;
         default:
            ((ScopeTracker) this.target).activeCount++;
            return;
      }
   }

   @Override
   public final void onExit(NodeRef node, Object data) {
      switch (this.mode) {
         case 0:
            ((CounterTracker) this.target).count--;
            return;
         default:
            ((ScopeTracker) this.target).activeCount--;
            return;
      }
   }
}
