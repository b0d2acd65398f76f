/*
 * Modifier element whose created and updated nodes always carry WindowCalcParams.SHARED_KEY. Any
 * two instances are equal and share hash code 0, so one instance is interchangeable with any other
 * for equality and hashing.
 */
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
        
        ModifierKey key = WindowCalcParams.SHARED_KEY;
        if (!key.equals(key)) return false;
        return true;
    }
    
	/**
	 * Both creation and update set key to WindowCalcParams.SHARED_KEY, so a reused node matches a new one.
	 */
	@Override
    public ModifierNode create() {
        
        ModifierKey key = WindowCalcParams.SHARED_KEY;
        final KeyedNode state = new KeyedNode();
        state.key = key;
        return state;
    }
	
	@Override
	public void update(ModifierNode node) {
		final KeyedNode state = (KeyedNode) node;
        ModifierKey key = WindowCalcParams.SHARED_KEY;
        state.key = key;
	}
	
}
