package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
	    public vi0 L$0;
	    public Object result;
	    public int label;
	    public final bj0 this$0;

	    public ContinuationWrapper(bj0 this$0, Continuation completion) {
	        super(completion);
	        this.this$0 = this$0;
	    }

	    @Override
	    public final Object invokeSuspend(Object of) {
	         this.result = of;
	         // Sets the top bit of label, then re-enters J0 with this same object.
	         this.label |= Integer.MIN_VALUE;
	         return this.this$0.J0(this);
	    }
	}
