// Stand-in for the UI libraries' hash helpers: mix a field into a running hash.
package unnamed;

public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
