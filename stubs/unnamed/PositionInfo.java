// Stand-in for the media library's player position: item index, position, ad group and index in it.
package unnamed;

public final class PositionInfo {
    public final int itemIndex;
    public final long positionMs;
    public final int groupIndex;
    public final int indexInGroup;

    public PositionInfo(int itemIndex, long positionMs, int groupIndex, int indexInGroup) {
        this.itemIndex = itemIndex;
        this.positionMs = positionMs;
        this.groupIndex = groupIndex;
        this.indexInGroup = indexInGroup;
    }
}
