// Stand-in for the state runtime's derived-state node, as the read observers receive it.
package unnamed;

public interface NodeRef {
}
