// Stand-in for the UI library's measure result: its size, and placing its children.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CanvasResult {
    public final int width;
    public final int height;
    public final CanvasFactory factory;
    public final Function1 placement;

    protected CanvasResult(int width, int height, CanvasFactory factory, Function1 placement) {
        this.width = width;
        this.height = height;
        this.factory = factory;
        this.placement = placement;
    }

    /** Runs the placement block in a new placement scope. */
    public void placeChildren() {
        this.placement.invoke(new Payload());
    }
}
