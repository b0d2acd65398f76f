// Stand-in for a library marker interface of lifecycle callbacks; no member of it is called.
package unnamed;

public interface LifecycleHandler {
}
