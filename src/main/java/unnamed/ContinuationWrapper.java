package unnamed;

public final class ContinuationWrapper extends ru {
	    public vi0 L$0;
	    public Object result;
	    public int label;
	    public final bj0 this$0;

	    public ContinuationWrapper(bj0 this$0, ru completion) {
	        super(completion);
	        this.this$0 = this$0;
	    }

	    @Override
	    public final Object n(Object of) {
	         this.result = of;
	         // Sets the top bit of label, then re-enters J0 with this same object.
	         this.label |= Integer.MIN_VALUE;
	         return this.this$0.J0(this);
	    }
	}
