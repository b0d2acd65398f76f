// Stand-in for the UI library's supplier type held by DefaultCodecAdapterFactory's gesture role; no member of it is called.
package unnamed;

public interface SourceSupplier {
}
