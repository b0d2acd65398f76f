// Stand-in for the UI library's appended semantics element: its properties block and merge flag.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Operator extends Chain {
    public final Function1 properties;
    public final boolean mergeDescendants;

    public Operator(Function1 properties, boolean mergeDescendants) {
        this.properties = properties;
        this.mergeDescendants = mergeDescendants;
    }
}
