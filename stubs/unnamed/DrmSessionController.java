// Stand-in for the media library's DefaultDrmSessionManager: its configuration, open sessions and offline key set.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stores settings only; unlike the library's session manager, this stub never acquires or releases
 * any session.
 */
public final class DrmSessionController implements DrmSessionHandle {
    public final UUID uuid;
    public final LicenseRequest licenseRequest;
    public final HashMap keyRequestParameters;
    public final boolean multiSession;
    public final int[] keyTypes;
    public final boolean playClearContent;
    public final EventDispatcher eventDispatcher;
    public final List sessions = new ArrayList();
    public byte[] keySetId;

    public DrmSessionController(UUID uuid, LicenseRequest licenseRequest, HashMap keyRequestParameters,
            boolean multiSession, int[] keyTypes, boolean playClearContent, EventDispatcher eventDispatcher) {
        this.uuid = uuid;
        this.licenseRequest = licenseRequest;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.keyTypes = keyTypes;
        this.playClearContent = playClearContent;
        this.eventDispatcher = eventDispatcher;
    }
}
