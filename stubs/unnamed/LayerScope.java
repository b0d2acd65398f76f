// Stand-in for the UI library's graphics-layer block handed along when a node is placed.
package unnamed;

public interface LayerScope {
}
