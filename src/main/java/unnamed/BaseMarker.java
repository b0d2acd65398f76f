package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members beyond those of KMappedMarker.
 */
public abstract class BaseMarker implements KMappedMarker {
}
