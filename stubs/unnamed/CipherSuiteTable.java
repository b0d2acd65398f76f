// Stand-in for okhttp's CipherSuite, whose constructor and table of instances okhttp keeps private: INSTANCES maps Java names to suites.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CipherSuiteTable {
    public static final Map<String, CipherSuiteTable> INSTANCES = new LinkedHashMap<>();

    public final String javaName;

    public CipherSuiteTable(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
