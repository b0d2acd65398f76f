// Stand-in for the UI library's rulers passed with a ruled layout result.
package unnamed;

public interface CanvasRules {
}
