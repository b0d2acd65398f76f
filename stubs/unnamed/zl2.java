// Stand-in for the UI library's alignment node: v maps the free space (boxed packed size) and the
// layout direction to the boxed packed offset.
package unnamed;

import kotlin.jvm.functions.Function2;

public class zl2 {
    public Function2 v;

    public zl2(Function2 v) {
        this.v = v;
    }
}
