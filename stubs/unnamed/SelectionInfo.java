// Stand-in for the media library's TrackSelectorResult type; no member of it is called.
package unnamed;

public final class SelectionInfo {
}
