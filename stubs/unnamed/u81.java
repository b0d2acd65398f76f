// Stand-in for a library object created empty by PlatformSupport's no-argument constructor and MediaSessionBridge kind 24.
package unnamed;

public class u81 {
}
