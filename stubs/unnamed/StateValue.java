// Stand-in for the UI runtime's immutable list value held by a state list's record; toMutable gives
// a builder whose toValue makes the next value.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StateValue {
    public final List items;

    public StateValue(List items) {
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }

    public ListBuilder toMutable() {
        return new ListBuilder(this.items);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StateValue && this.items.equals(((StateValue) other).items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }
}
