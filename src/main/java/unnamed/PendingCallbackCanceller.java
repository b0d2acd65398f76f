/*
 * Cancel handle that removes one pending task from its host's handler, so a task not yet run will
 * not run.
 */
package unnamed;

public final class PendingCallbackCanceller implements CancelHandle {
   public final CallbackHost host;
   public final PendingTask callback;

   @Override
   public final void cancel() {
      PendingTask callback = this.callback;
      this.host.handler.removeCallbacks(callback);
   }

   public PendingCallbackCanceller(CallbackHost host, PendingTask callback) {
      this.host = host;
      this.callback = callback;
   }
}
