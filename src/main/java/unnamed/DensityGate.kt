/*
 * Passes every density and unit conversion straight to the delegate and adds a gate built on a
 * Mutex and two flags. awaitIdle takes the lock and clears both flags. reset sets waiting and then
 * releases the lock. awaitQueueDrained, when neither flag is set, suspends until the lock is free.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class DensityGate(
    val delegate: DensityProvider
) : DensityProvider {

    val queue = Mutex()

    var waiting = false
    var pending = false

    fun reset() {
        // waiting is set before the unlock, so a coroutine resumed by that unlock in
        // awaitQueueDrained returns true.
        waiting = true
        val lock = queue
        if (lock.isLocked) lock.unlock(null)
    }

    override fun getDensity(): Float = delegate.getDensity()
    override fun getFontScale(): Float = delegate.getFontScale()
    override fun toPxFromDp(f: Float): Int = delegate.toPxFromDp(f)
    override fun toPxFromDp(j: Long): Long = delegate.toPxFromDp(j)
    override fun toPxFromInt(i: Int): Float = delegate.toPxFromInt(i)
    override fun toDpSize(j: Long): Long = delegate.toDpSize(j)
    override fun toDpFromPx(f: Float): Float = delegate.toDpFromPx(f)
    override fun toDpFromTextUnit(j: Long): Float = delegate.toDpFromTextUnit(j)
    override fun toDpFromSp(j: Long): Float = delegate.toDpFromSp(j)
    override fun toSpFromDp(f: Float): Long = delegate.toSpFromDp(f)
    override fun toSpFromPx(f: Float): Long = delegate.toSpFromPx(f)
    override fun toSpFromPxRaw(f: Float): Float = delegate.toSpFromPxRaw(f)

    suspend fun awaitIdle() {
        // The lock stays held until reset releases it, so a second awaitIdle without a reset in
        // between suspends.
        queue.lock()
        waiting = false
        pending = false
    }

    suspend fun awaitQueueDrained(): Boolean {
        if (!waiting && !pending) {
            // Waits until the lock is released, then frees it again
            queue.lock()
            queue.unlock(null)
        }
        // This is true only if reset ran.
        return waiting
    }
}
