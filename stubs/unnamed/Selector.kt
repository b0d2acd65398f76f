// Stand-in for the UI library's selected-pointer state: the id of the pointer it follows (-1 when none) and that
// pointer's last position (packed x and y floats).
package unnamed

class Selector {
    @JvmField
    var selectedId: Long = -1L

    @JvmField
    var selectedPosition: Long = 0L
}
