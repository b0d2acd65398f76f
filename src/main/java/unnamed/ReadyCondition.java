package unnamed;

public final class ReadyCondition implements OwnerScope {
	
	public ConditionSource source;
    public final NodeCoordinator player;
    public final ConditionListener listener;
	
	public ReadyCondition(ConditionSource source2, NodeCoordinator player2, ConditionListener listener2) {		
        this.source = source2;
        this.player = player2;
        this.listener = listener2;
	}

	@Override
	public final boolean isValidOwnerScope() {	 
		return player.getLayoutNode().isPlaced();
	}	
}
