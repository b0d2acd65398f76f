package unnamed;

public final class ReadyCondition implements mf1 {
	
	public xz0 source;
    public final cy0 player;
    public final si0 listener;
	
	public ReadyCondition(xz0 source2, cy0 player2, si0 listener2) {		
        this.source = source2;
        this.player = player2;
        this.listener = listener2;
	}

	@Override
	public final boolean t() {	 
		return player.t0().I();
	}	
}
