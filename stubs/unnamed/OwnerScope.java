// Stand-in for the UI library's OwnerScope: whether a scope is still valid.
package unnamed;

public interface OwnerScope {
    boolean isValidOwnerScope();
}
