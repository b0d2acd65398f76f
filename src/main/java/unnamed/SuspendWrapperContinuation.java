/*
 * Continuation for a suspend call on owner: on resume it stores the result, sets the top bit of
 * label and calls owner.handle again with itself, so the call continues from the state kept in
 * these fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapperContinuation extends ContinuationImpl {
   public StateHandle handle;
   public SpecHandle spec;
   public float value;
   public Object result;
   public int label;
   public final Owner owner;

   public SuspendWrapperContinuation(Owner owner, Continuation completionContinuation) {
      super(completionContinuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handle(null, null, this);
   }
}
