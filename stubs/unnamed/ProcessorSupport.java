// Stand-in for the layout library's span-processor helpers.
package unnamed;

public final class ProcessorSupport {
    private ProcessorSupport() {
    }

    /** The default processing emits the hint itself. */
    public static void emitDefault(Sink sink, Hint hint) {
        sink.accept(hint);
    }
}
