// Stand-in for the UI library's measure scope, asked for its layout direction
// (android.view.View.LAYOUT_DIRECTION_LTR or LAYOUT_DIRECTION_RTL).
package unnamed;

public interface a01 {
    int getLayoutDirection();
}
