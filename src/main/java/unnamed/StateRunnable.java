/*
 * A runnable whose mode byte picks whether the bridge's state listener is activated (mode 0) or
 * deactivated (any other mode).
 */
package unnamed;

public final class StateRunnable implements Runnable {
   public final byte mode;
   public final MediaSessionBridge owner;

   public StateRunnable(MediaSessionBridge owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      MediaSessionBridge owner = this.owner;
      switch (mode) {
         case 0:
            ((StateHolder) owner.secondary).listener.activate();
            break;
         default:
            ((StateHolder) owner.secondary).listener.deactivate();
      }

   }
}
