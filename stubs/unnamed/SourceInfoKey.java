// Stand-in for a source-info child key, matched with equals.
package unnamed;

public class SourceInfoKey {
}
