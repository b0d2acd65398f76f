/*
 * Owner scope that stays valid only while the coordinator's layout node is placed; source and
 * listener are held for callers and not used by the check.
 */
package unnamed;

public final class ReadyCondition implements OwnerScope {
	
	public ConditionSource source;
    public final NodeCoordinator coordinator;
    public final ConditionListener listener;
	
	public ReadyCondition(ConditionSource source, NodeCoordinator coordinator, ConditionListener listener) {		
        this.source = source;
        this.coordinator = coordinator;
        this.listener = listener;
	}

	@Override
	public final boolean isValidOwnerScope() {	 
		return coordinator.getLayoutNode().isPlaced();
	}	
}
