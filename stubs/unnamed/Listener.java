// Stand-in for the state runtime's nested-read observer: told when a read of a node starts and when it ends.
package unnamed;

public interface Listener {
    void onEnter(NodeRef node);

    void onExit(NodeRef node, Object data);
}
