// Stand-in for the media library's MediaItem.DrmConfiguration, compared field by field.
// Kept: media3-common's DrmConfiguration keeps keySetId private, and its header map's cached entry set
// (PropertyMap.entrySetCache) is private to guava's ImmutableMap.
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class DrmConfig {
    public final UUID uuid;
    public final Uri licenseUri;
    public final PropertyMap requestHeaders;
    public final boolean multiSession;
    public final boolean playClearContent;
    // Whether the license URI always overrides the one in the key request.
    public final boolean licenseType;
    public final List<Integer> keyTypes;
    public final byte[] keySetId;

    public DrmConfig(UUID uuid, Uri licenseUri, PropertyMap requestHeaders, boolean multiSession,
            boolean playClearContent, boolean licenseType, List<Integer> keyTypes, byte[] keySetId) {
        this.uuid = uuid;
        this.licenseUri = licenseUri;
        this.requestHeaders = requestHeaders;
        this.multiSession = multiSession;
        this.playClearContent = playClearContent;
        this.licenseType = licenseType;
        this.keyTypes = keyTypes;
        this.keySetId = keySetId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrmConfig)) return false;
        DrmConfig other = (DrmConfig) o;
        return uuid.equals(other.uuid) && Objects.equals(licenseUri, other.licenseUri)
                && requestHeaders.equals(other.requestHeaders) && multiSession == other.multiSession
                && playClearContent == other.playClearContent && licenseType == other.licenseType
                && keyTypes.equals(other.keyTypes) && Arrays.equals(keySetId, other.keySetId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, licenseUri, requestHeaders, multiSession, playClearContent, licenseType, keyTypes)
                * 31 + Arrays.hashCode(keySetId);
    }
}
