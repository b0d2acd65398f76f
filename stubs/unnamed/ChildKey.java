// Stand-in for the layout library's key of a table's header child.
package unnamed;

public interface ChildKey {
}
