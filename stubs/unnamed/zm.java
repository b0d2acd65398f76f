// Stand-in for the library flow that MediaSessionBridge collects from.
package unnamed;

public interface zm extends mb0 {
}
