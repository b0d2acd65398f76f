// Stand-in for the UI library's measure scope: it holds the placement scope handed to a placement block, and gives
// its layout direction (android.view.View.LAYOUT_DIRECTION_LTR or LAYOUT_DIRECTION_RTL).
package unnamed;

public class Holder {
    public Payload payload;
    private final int layoutDirection;

    public Holder(Payload payload, int layoutDirection) {
        this.payload = payload;
        this.layoutDirection = layoutDirection;
    }

    public int getLayoutDirection() {
        return this.layoutDirection;
    }
}
