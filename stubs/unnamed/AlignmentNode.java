// Stand-in for the UI library's alignment node: v maps the free space (boxed packed size) and the
// layout direction to the boxed packed offset.
package unnamed;

import kotlin.jvm.functions.Function2;

public class AlignmentNode {
    public Function2 v;

    public AlignmentNode(Function2 v) {
        this.v = v;
    }
}
