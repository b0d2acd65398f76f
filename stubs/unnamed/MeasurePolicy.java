// Stand-in for the UI library's measure policy handed to a composable layout call.
package unnamed;

public interface MeasurePolicy {
}
