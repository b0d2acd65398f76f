package unnamed;

public final class StateKeyHolder extends ModifierElement {
	
	@Override
    public int hashCode() {
        return 0;
    }    
	
	@Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateKeyHolder)) return false;
        
        ModifierKey key = WindowCalcParams.r;
        if (!key.equals(key)) return false;
        return true;
    }
    
	/**
	 * Both creation and update set u to WindowCalcParams.r, so a reused node matches a new one.
	 */
	@Override
    public ModifierNode e() {
        
        ModifierKey key = WindowCalcParams.r;
        final KeyedNode state = new KeyedNode();
        state.u = key;
        return state;
    }
	
	@Override
	public void f(ModifierNode node) {
		final KeyedNode state = (KeyedNode) node;
        ModifierKey key = WindowCalcParams.r;
        state.u = key;
	}
	
}
