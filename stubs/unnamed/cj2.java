// Stand-in for the core library's view helpers; reading a loads them.
package unnamed;

public final class cj2 {
    public static int a;

    private cj2() {
    }
}
