// Stand-in for a library collector wrapper: keeps each value in its cell, then hands it to the block.
package unnamed;

import kotlin.coroutines.Continuation;

public final class CellCollector implements ValueCollector {
    public final ValueRef a;
    public final ValueCollector b;
    public final ao1 c;

    public CellCollector(ValueRef a, ValueCollector b, ao1 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        a.a = value;
        return b.emit(value, completion);
    }
}
