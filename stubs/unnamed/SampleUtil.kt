// Stand-in for the UI library's pointer-change helpers: press start, release, and the test for a change outside the node.
package unnamed

object SampleUtil {
    /** Pressed now and not before; consumption is not looked at. */
    @JvmStatic
    fun isPressStart(item: PointerInfo): Boolean = !item.previousPressed && item.pressed

    /** Pressed before, not now, and not consumed. */
    @JvmStatic
    fun isReleased(item: PointerInfo): Boolean = !item.isConsumed() && item.previousPressed && !item.pressed

    /**
     * Whether the change lies outside a node of size (packed int width and height) widened on each side by
     * padding (packed x and y floats).
     */
    @JvmStatic
    fun isOutOfBounds(item: PointerInfo, size: Long, padding: Long): Boolean {
        val x = Float.fromBits((item.position shr 32).toInt())
        val y = Float.fromBits(item.position.toInt())
        val padX = Float.fromBits((padding shr 32).toInt())
        val padY = Float.fromBits(padding.toInt())
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return x < -padX || x > width + padX || y < -padY || y > height + padY
    }
}
