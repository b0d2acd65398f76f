// Stand-in for the library flow that MediaSessionBridge collects from.
package unnamed;

public interface SessionFlow extends ValueFlow {
}
