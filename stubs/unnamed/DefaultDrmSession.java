// Stand-in for the media library's DRM session: its media DRM (b), the pending provisioning request (z), its request handler (s), and k, which records an error and its source.
package unnamed;

import android.os.Handler;

public class DefaultDrmSession {
    /** The media DRM: A makes a provisioning request. */
    public interface Drm {
        ProvisionRequest A();
    }

    public Drm b;
    public ProvisionRequest z;
    public Handler s;
    public Exception error;
    public int errorSource;

    public void k(Exception exception, int source) {
        this.error = exception;
        this.errorSource = source;
    }
}
