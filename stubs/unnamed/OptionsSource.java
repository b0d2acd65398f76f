// Stand-in for the options source that DefaultOptionsHolder builds: it keeps its kind.
package unnamed;

public final class OptionsSource {
    public final byte kind;

    public OptionsSource(byte kind) {
        this.kind = kind;
    }
}
