// Stand-in for the UI runtime's helpers: toIndex updates a composable's changed flags for a restart.
package unnamed;

public final class Launcher {
    private Launcher() {
    }

    /**
     * Each parameter has three bits of changed flags above bit 0 (the force bit, kept as it is). For
     * a restart, a parameter marked different (0b010) becomes same (0b001); same and static (0b011)
     * stay, and so does the stability bit (0b100).
     */
    public static int toIndex(int flags) {
        int lowBits = flags & 0b001_001_001_001_001_001_001_001_001_001_0;
        int highBits = flags & (0b001_001_001_001_001_001_001_001_001_001_0 << 1);
        int changedMask = ~(0b001_001_001_001_001_001_001_001_001_001_0 | (0b001_001_001_001_001_001_001_001_001_001_0 << 1));
        return (flags & changedMask) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }
}
