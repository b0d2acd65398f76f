// Stand-in for the window library's calculation parameters handed to PlatformSupport.h.
package unnamed;

public class WindowCalcParams {
    // Other role: the shared key that StateKeyHolder's nodes hold.
    public static final ModifierKey SHARED_KEY = new ModifierKey();
}
