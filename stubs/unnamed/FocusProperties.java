// Stand-in for the UI library's focus properties: d reads and e writes canFocus.
package unnamed;

public interface FocusProperties {
    boolean d();

    void e(boolean canFocus);
}
