// Stand-in for okhttp's CipherSuite, whose constructor and table of instances okhttp keeps private: d maps Java names to suites.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class xn {
    public static final Map<String, xn> d = new LinkedHashMap<>();

    public final String javaName;

    public xn(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
