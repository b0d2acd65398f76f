// Stand-in for the layout library's table handed to a span processor: keeps its children in order.
package unnamed;

import java.util.List;

public class Table {
    public final List children;

    public Table(List children) {
        this.children = children;
    }

    public Object childAt(int index) {
        return this.children.get(index);
    }
}
