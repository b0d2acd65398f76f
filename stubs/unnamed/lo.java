// Stand-in for a library interface that MediaSessionBridge implements; nothing of it is called.
package unnamed;

public interface lo {
}
