// Stand-in for the UI library's density: the screen density and font scale, and the dp, sp and px conversions.
package unnamed

interface DensityProvider {
    fun getDensity(): Float
    fun getFontScale(): Float
    fun toPxFromDp(f: Float): Int
    fun toPxFromDp(j: Long): Long
    fun toPxFromInt(i: Int): Float
    fun toDpSize(j: Long): Long
    fun toDpFromPx(f: Float): Float
    fun toDpFromTextUnit(j: Long): Float
    fun toDpFromSp(j: Long): Float
    fun toSpFromDp(f: Float): Long
    fun toSpFromPx(f: Float): Long
    fun toSpFromPxRaw(f: Float): Float
}
