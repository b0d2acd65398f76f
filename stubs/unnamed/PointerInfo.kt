// Stand-in for the UI library's pointer input change: the time it happened at, and per role the fields below.
package unnamed

open class PointerInfo(@JvmField val uptime: Long) {
    // Other role (ChunkTransform's drag callback): the packed offset handed along with the change.
    @JvmField var offsetValue: Long = 0L

    // Gesture role (Recognizer, CoroutineHelpersKt, DefaultCodecAdapterFactory): one pointer's id, position
    // (packed x and y floats) and pressed state (whether it is down) now and before, and whether a handler
    // consumed the change.
    @JvmField var id: Long = 0L
    @JvmField var position: Long = 0L
    @JvmField var pressed: Boolean = false
    @JvmField var previousPressed: Boolean = false
    private var consumed = false

    constructor(id: Long, uptime: Long, position: Long, pressed: Boolean, previousPressed: Boolean) : this(uptime) {
        this.id = id
        this.position = position
        this.pressed = pressed
        this.previousPressed = previousPressed
    }

    fun consume() {
        consumed = true
    }

    fun isConsumed(): Boolean = consumed
}
