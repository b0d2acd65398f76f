package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LayoutFunction implements Function2 {
	
	public final MeasurePolicy measurePolicy;
    public final LayoutModifier density;
    public final long constraints;
    public final long size;
    public final boolean clip;
    public final float alpha;
    public final Function1 colorFilter;

    public LayoutFunction(MeasurePolicy measurePolicy, LayoutModifier density,
    		long constraints, long size, int clip, float alpha, Function1 colorFilter, int unused) {
    	this.measurePolicy = measurePolicy;
        this.density = density;
        this.constraints = constraints;
        this.size = size;
        // Any nonzero int means true, and the value is passed back to LayoutComposable.layout as 1 or 0.
        this.clip = clip != 0;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }
	
	@Override public Object invoke(Object composerArg, Object changedArg) {
		ProcessState canvas = (ProcessState) composerArg;
		
		// The changed flags always come from Launcher.toIndex(7); changedArg is not consulted.
		int changed = Launcher.toIndex(7);
		LayoutComposable.layout(this.measurePolicy, this.density, this.constraints, this.size, this.clip ? 1 : 0, this.alpha, this.colorFilter, canvas, changed);		
		return Unit.INSTANCE;
	}

}
