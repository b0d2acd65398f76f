// Stand-in for the UI library's focus properties: canFocus, read and written.
package unnamed;

public interface FocusProperties {
    boolean getCanFocus();

    void setCanFocus(boolean canFocus);
}
