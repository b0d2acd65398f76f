// Stand-in for the state runtime's observer scope: how many derived-state reads are open in it.
package unnamed;

public final class ScopeTracker {
    public int activeCount;
}
