// Stand-in for the UI runtime's builder of an immutable list value: a mutable copy.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ListBuilder extends ArrayList {
    public ListBuilder(Collection items) {
        super(items);
    }

    public StateValue toValue() {
        return new StateValue(this);
    }
}
