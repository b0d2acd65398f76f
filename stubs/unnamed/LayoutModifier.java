// Stand-in for the UI library's modifier chain handed to a composable layout call.
package unnamed;

public interface LayoutModifier {
}
