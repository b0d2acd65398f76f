// Stand-in for the UI library's alignment node: its alignment maps the free space (boxed packed size) and the
// layout direction to the boxed packed offset.
package unnamed;

import kotlin.jvm.functions.Function2;

public class AlignmentNode {
    public Function2 alignment;

    public AlignmentNode(Function2 alignment) {
        this.alignment = alignment;
    }
}
