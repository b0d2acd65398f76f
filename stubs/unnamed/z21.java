// Stand-in for the UI runtime's helpers; Y updates a restarted call's changed flags.
package unnamed;

public final class z21 {
    private z21() {
    }

    /** In each parameter's 3-bit state "different" becomes "same"; "same", "static" and the force bit stay. */
    public static int Y(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return flags & ~0x36DB6DB6 | lowBits | highBits >> 1 | lowBits << 1 & highBits;
    }
}
