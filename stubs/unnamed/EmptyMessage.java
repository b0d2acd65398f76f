// Stand-in for the node that EmptyMessageSchema creates; it carries no state.
package unnamed;

public final class EmptyMessage extends Message {
}
