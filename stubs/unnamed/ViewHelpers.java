// Stand-in for the core library's view helpers; reading a loads them.
package unnamed;

public final class ViewHelpers {
    public static int a;

    private ViewHelpers() {
    }
}
