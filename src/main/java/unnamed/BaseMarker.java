package unnamed;

/**
 * Declares no members beyond those of Marker.
 */
public abstract class BaseMarker implements Marker {
}
