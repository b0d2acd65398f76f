// Stand-in for the libraries' shared outlined helpers; i builds the exception a failed state check throws.
package unnamed;

public final class OutlinedHelpers {
    private OutlinedHelpers() {
    }

    public static IllegalStateException i(String message) {
        return new IllegalStateException(message);
    }
}
