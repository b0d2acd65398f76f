// Stand-in for the coroutines library's internal symbols: NO_VALUE marks a slot that holds nothing yet.
package unnamed

object CoreSupport {
    @JvmField
    val NO_VALUE = Any()
}
