/*
 * A processor whose apply delegates to ProcessorSupport.emitDefault without using the table;
 * DEFAULT has both spans reset to zero by flags 3.
 */
package unnamed;

public final class DefaultSpanProcessor extends BaseProcessor {

    public static final DefaultSpanProcessor DEFAULT = new DefaultSpanProcessor(0, 0, 3);

    public DefaultSpanProcessor(int rowSpan, int columnSpan, int flags) {
        super(rowSpan, columnSpan, flags);
    }

    @Override
    public final void apply(Table table, Region region, Sink sink, Hint hint, Options options) {
        ProcessorSupport.emitDefault(sink, hint);
    }
}
