// Stand-in for the media library's DRM session: its media DRM, the pending provisioning request, its request handler, and onError, which records an error and its source.
package unnamed;

import android.os.Handler;

public class DefaultDrmSession {
    /** The media DRM: makes a provisioning request. */
    public interface Drm {
        ProvisionRequest getProvisionRequest();
    }

    public Drm mediaDrm;
    public ProvisionRequest currentProvisionRequest;
    public Handler requestHandler;
    public Exception error;
    public int errorSource;

    public void onError(Exception exception, int source) {
        this.error = exception;
        this.errorSource = source;
    }
}
