/*
 * Supplies a DRM session controller for a media item's DRM config and reuses the last controller
 * built while the config stays equal. buildSession makes an HTTP license request with no user
 * agent and copies the config's request headers into it. It then checks the key types and creates
 * the controller with a copied key-set id. create synchronizes on lock, so lastRequest and
 * cachedSession change together. An item without a DRM config gets the shared EMPTY handle.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DefaultHttpDataSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import kotlin.collections.CollectionsKt;

public final class HttpDrmSessionManager implements SourceFactory {
    /**
     * Config that produced cachedSession; both fields are written together under lock.
     */
    public DrmConfig lastRequest;
    public DrmSessionController cachedSession;
    public final Object lock = new Object();

    public static DrmSessionController buildSession(DrmConfig drmConfig) {
        DefaultHttpDataSource.Factory userAgent = new DefaultHttpDataSource.Factory().setUserAgent(null);
        Uri uri = drmConfig.licenseUri;
        LicenseRequest licenseRequest = new LicenseRequest(uri != null ? uri.toString() : null, drmConfig.licenseType, userAgent);
        PropertyMap requestHeaders = drmConfig.requestHeaders;
        // The header entry set is created once and cached on the map for later reads.
        PropertySet entries = requestHeaders.entrySetCache;
        if (entries == null) {
            entries = requestHeaders.createEntrySet();
            requestHeaders.entrySetCache = entries;
        }
        Iterator it = entries.entryIterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            String key = (String) next.getKey();
            String value = (String) next.getValue();
            // A null header name or value throws here, before anything is stored for that entry.
            key.getClass();
            value.getClass();
            HashMap hashMap = licenseRequest.headers;
            synchronized (hashMap) {
                licenseRequest.headers.put(key, value);
            }
        }
        HashMap hashMap2 = new HashMap();
        int i = Constants.DEFAULT_FLAGS;
        EventDispatcher eventDispatcher = new EventDispatcher();
        UUID uuid = drmConfig.uuid;
        uuid.getClass();
        boolean multiSession = drmConfig.multiSession;
        boolean playClearContent = drmConfig.playClearContent;
        int[] keyTypes = CollectionsKt.toIntArray(drmConfig.keyTypes);
        for (int keyType : keyTypes) {
            // Each key type must be 1 or 2, or checkArgument throws an IllegalArgumentException.
            Assertions.checkArgument(keyType == 2 || keyType == 1);
        }
        DrmSessionController drmSession = new DrmSessionController(uuid, licenseRequest, hashMap2, multiSession, keyTypes.clone(), playClearContent, eventDispatcher);
        byte[] bArr = drmConfig.keySetId;
        // The key-set id is copied so later changes to the config's array do not reach the
        // controller; a null id stays null.
        byte[] copyOf = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
        Assertions.checkState(drmSession.sessions.isEmpty());
        drmSession.keySetId = copyOf;
        return drmSession;
    }

    @Override
    public final DrmSessionHandle create(SourceRequest sourceRequest) {
        sourceRequest.item.getClass();
        DrmConfig drmConfig = sourceRequest.item.drmConfig;
        if (drmConfig == null) {
            return DrmSessionHandle.EMPTY;
        }
        DrmSessionController drmSession;
        synchronized (this.lock) {
            // A config equal to the last one reuses the cached controller; any other config builds
            // a new controller and caches it.
            if (!drmConfig.equals(this.lastRequest)) {
                this.lastRequest = drmConfig;
                this.cachedSession = buildSession(drmConfig);
            }
            drmSession = this.cachedSession;
            drmSession.getClass();
        }
        return drmSession;
    }
}
