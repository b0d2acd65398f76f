// Stand-in for the media library's player-interaction report: config collects the command codes, send fixes them.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ForegroundRequest {
    public static final class Config {
        private final Set<Integer> codes = new LinkedHashSet<>();

        public void setCommandCode(int code) {
            codes.add(code);
        }
    }

    public final Config config = new Config();
    public Set<Integer> sent;

    public void send() {
        sent = Collections.unmodifiableSet(new LinkedHashSet<>(config.codes));
    }
}
