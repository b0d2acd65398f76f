// Stand-in for the media library's DrmSessionManager; EMPTY is the manager for items without DRM.
package unnamed;

public interface DrmSessionHandle {
    DrmSessionHandle EMPTY = new DrmSessionHandle() {
    };
}
