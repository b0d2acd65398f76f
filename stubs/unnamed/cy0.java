// Stand-in for the UI library's node coordinator: the layout node it belongs to.
package unnamed;

public class cy0 {
    public final ws0 layoutNode;

    public cy0(ws0 layoutNode) {
        this.layoutNode = layoutNode;
    }

    public final ws0 t0() {
        return layoutNode;
    }
}
