// Stand-in for the UI library's packed two-float offset (and size).
package unnamed

class Geometry(@JvmField val packed: Long) {
    companion object {
        /** a minus b, per axis, on packed offsets (x float bits high, y low). */
        @JvmStatic
        fun subtract(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        /** A packed offset or size with both axes times factor. */
        @JvmStatic
        fun scale(a: Long, factor: Float): Long = pack(x(a) * factor, y(a) * factor)

        /** Length of a packed offset. */
        @JvmStatic
        fun distance(offset: Long): Float = Math.sqrt((x(offset) * x(offset) + y(offset) * y(offset)).toDouble()).toFloat()

        private fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
