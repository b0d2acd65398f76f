package unnamed;

public final class StateKeyHolder extends o61 {
	
	@Override
    public int hashCode() {
        return 0;
    }    
	
	@Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateKeyHolder)) return false;
        
        th key = WindowCalcParams.r;
        if (!key.equals(key)) return false;
        return true;
    }
    
	/**
	 * Both creation and update set u to WindowCalcParams.r, so a reused node matches a new one.
	 */
	@Override
    public j61 e() {
        
        th key = WindowCalcParams.r;
        final zh2 state = new zh2();
        state.u = key;
        return state;
    }
	
	@Override
	public void f(j61 node) {
		final zh2 state = (zh2) node;
        th key = WindowCalcParams.r;
        state.u = key;
	}
	
}
