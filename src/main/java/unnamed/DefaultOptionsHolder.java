/*
 * Holds one shared DefaultOptions, built at class load from an OptionsSource, with byte 1 given to
 * both.
 */
package unnamed;

public abstract class DefaultOptionsHolder {
    public static final DefaultOptions defaultInstance;

    static {
        OptionsSource optionsSource = new OptionsSource((byte) 1);
        defaultInstance = new DefaultOptions(optionsSource, (byte) 1);
    }
}
