// Stand-in for the UI library's slider drag state: its axis and direction, and the float states for the track's
// extent, the start of the track and the pressed position.
package unnamed

class DragState(
    @JvmField val orientation: Axis,
    @JvmField val isFlipped: Boolean,
    @JvmField val extent: FloatState,
    @JvmField val origin: FloatState,
    @JvmField val position: FloatState
)

enum class Axis { Horizontal, Vertical }

/** A float value that can be read and written. */
class FloatState(@Volatile private var value: Float = 0f) {
    fun read(): Float = value

    fun write(newValue: Float) {
        value = newValue
    }
}
