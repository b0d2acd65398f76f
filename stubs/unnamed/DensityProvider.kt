// Stand-in for the UI library's density: the screen density and font scale (1 unless given), and the dp, sp and px
// conversions. Sizes pack two floats (width high, height low), text units their sp value in the low 32 bits.
package unnamed

interface DensityProvider {
    fun getDensity(): Float
    fun getFontScale(): Float = 1f
    fun toPxFromDp(f: Float): Int = Math.round(f * getDensity())
    fun toPxFromDp(j: Long): Long = Geometry.scale(j, getDensity())
    fun toPxFromInt(i: Int): Float = i * getDensity()
    fun toDpSize(j: Long): Long = Geometry.scale(j, 1f / getDensity())
    fun toDpFromPx(f: Float): Float = f / getDensity()
    fun toDpFromTextUnit(j: Long): Float = Float.fromBits(j.toInt()) * getFontScale()
    fun toDpFromSp(j: Long): Float = toDpFromTextUnit(j)
    fun toSpFromDp(f: Float): Long = SP or (f / getFontScale()).toRawBits().toLong().and(0xFFFFFFFFL)
    fun toSpFromPx(f: Float): Long = toSpFromDp(toDpFromPx(f))
    fun toSpFromPxRaw(f: Float): Float = toDpFromPx(f) / getFontScale()
}

/** The unit bits of a text unit in sp. */
private const val SP = 0x100000000L
