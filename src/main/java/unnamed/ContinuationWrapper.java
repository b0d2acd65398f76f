/*
 * Holds a suspended coroutine frame for WrapperFrameOwner; on resume it stores the result, sets
 * the top bit of label, and passes itself back to the owner's resumeFrame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
	    public vi0 L$0;
	    public Object result;
	    public int label;
	    public final WrapperFrameOwner owner;

	    public ContinuationWrapper(WrapperFrameOwner owner, Continuation completion) {
	        super(completion);
	        this.owner = owner;
	    }

	    @Override
	    public final Object invokeSuspend(Object of) {
	         this.result = of;
	         // Sets the top bit of label, then re-enters resumeFrame with this same object.
	         this.label |= Integer.MIN_VALUE;
	         return this.owner.resumeFrame(this);
	    }
	}
