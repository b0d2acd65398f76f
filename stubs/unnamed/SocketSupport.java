// Stand-in for okio's internal socket helpers: its logger and the check for Android's getsockname failure.
package unnamed;

import java.util.logging.Logger;

public final class SocketSupport {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private SocketSupport() {
    }

    /** True for the AssertionError that some Android versions throw from getsockname on a closed socket. */
    public static boolean isIgnorable(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
