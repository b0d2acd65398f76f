/*
 * Base for processors that carry a row and column span; by default apply passes the table's first
 * child to the sink, and toString gives the runtime class's simple name.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class BaseProcessor {

  public final int rowSpan;
  public final int columnSpan;

  public BaseProcessor(int rowSpan, int columnSpan) {
    this.rowSpan = rowSpan;
    this.columnSpan = columnSpan;
  }

  public void apply(Table table, Region region, Sink sink, Hint hint, Options options) {
    sink.accept(table.childAt(0));
  }

  public ChildKey getHeader(Table table) {
    return null;
  }

  @Override
  public final String toString() {
    String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
    // A class with no simple name yields an empty string.
    return simpleName == null ? "" : simpleName;
  }

  // Bit 1 of flags resets the row span, bit 2 the column span.
  public BaseProcessor(int rowSpan, int columnSpan, int flags) {
    this(
        (flags & 1) != 0 ? 0 : rowSpan,
        (flags & 2) != 0 ? 0 : columnSpan);
  }
}
