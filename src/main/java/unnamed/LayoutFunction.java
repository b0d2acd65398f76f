package unnamed;

public final class LayoutFunction implements eg0 {
	
	public final of0 measurePolicy;
    public final k61 density;
    public final long constraints;
    public final long size;
    public final boolean clip;
    public final float alpha;
    public final qf0 colorFilter;

    public LayoutFunction(of0 measurePolicy, k61 density,
    		long constraints, long size, int clip, float alpha, qf0 colorFilter, int unused) {
    	this.measurePolicy = measurePolicy;
        this.density = density;
        this.constraints = constraints;
        this.size = size;
        // Any nonzero int means true, and the value is passed back to zl1.a as 1 or 0.
        this.clip = clip != 0;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }
	
	@Override public Object h(Object composerArg, Object changedArg) {
		yg0 canvas = (yg0) composerArg;
		
		// The changed flags always come from z21.Y(7); changedArg is not consulted.
		int changed = z21.Y(7);
		zl1.a(this.measurePolicy, this.density, this.constraints, this.size, this.clip ? 1 : 0, this.alpha, this.colorFilter, canvas, changed);		
		return mg2.a;
	}

}
