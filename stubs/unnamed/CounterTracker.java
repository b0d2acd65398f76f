// Stand-in for the state runtime's count of nested derived-state reads.
package unnamed;

public final class CounterTracker {
    public int count;
}
