// Stand-in for a library collector wrapper: keeps each value in its cell, then hands it to the block.
package unnamed;

import kotlin.coroutines.Continuation;

public final class CellCollector implements ValueCollector {
    public final ValueRef cell;
    public final ValueCollector block;
    public final ao1 c;

    public CellCollector(ValueRef cell, ValueCollector block, ao1 c) {
        this.cell = cell;
        this.block = block;
        this.c = c;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        cell.value = value;
        return block.emit(value, completion);
    }
}
