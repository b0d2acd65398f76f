// Stand-in for the UI library's alignment-line key that a measured node is asked about.
package unnamed;

public interface MeasureScope {
}
