/*
 * Eight recomposer states, declared from Invalid through Applied.
 */
package unnamed;

public enum RecomposerState {
	
    Invalid, Cancelled, ShuttingDown, InitialPending,

    RecomposePending, Recomposing,

    ApplyPending, Applied;
	
}
