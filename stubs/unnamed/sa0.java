// Stand-in for the libraries' shared outlined helpers; i builds the exception a failed state check throws.
package unnamed;

public final class sa0 {
    private sa0() {
    }

    public static IllegalStateException i(String message) {
        return new IllegalStateException(message);
    }
}
