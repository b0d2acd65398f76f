// Stand-in for the media library's player implementation type, as handed to ExtractorSupplier.
package unnamed;

public class PlayerEngine {
}
