// Stand-in for the UI library's gesture classification.
package unnamed;

public enum GestureType {
    None,
    Pan,
    Pinch,
    Ambiguous,
    DeepPress
}
