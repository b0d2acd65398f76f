// Stand-in for the media library's DrmSessionManagerProvider: a DRM session manager per media item.
package unnamed;

public interface SourceFactory {
    DrmSessionHandle create(SourceRequest sourceRequest);
}
