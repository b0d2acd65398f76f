// Stand-in for the UI library's layout options passed with a ruled layout result.
package unnamed;

public interface CanvasConfig {
}
