// Stand-in for the default options that DefaultOptionsHolder builds: its source and kind.
package unnamed;

public final class DefaultOptions {
    public final OptionsSource source;
    public final byte kind;

    public DefaultOptions(OptionsSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
