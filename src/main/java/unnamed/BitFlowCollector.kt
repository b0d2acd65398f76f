/*
 * Emits an owner's values into a flow collector, one value per suspension, using a hand-built
 * state machine. invoke builds a fresh instance through create and runs invokeSuspend. Each emit
 * is started with this instance as its completion, after the position is saved in values, index,
 * size and label, and the call then returns the suspension marker. A later entry continues just
 * past the saved position. Pending array entries come first, then each set bit of lowBits as base
 * plus bit, then each set bit of highBits as base plus bit plus 64. The owner's fields are re-read
 * on every entry.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the owner's values one at a time: first the pending array, then the set bits
 * of the low word, then the set bits of the high word.
 */
class BitFlowCollector(
    @JvmField val owner: Owner,
    completion: Continuation<Any?>?
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var values: LongArray? = null

    /**
     * Last position emitted: an array index in state 1, or a bit number in states 2 and 3.
     */
    @JvmField
    var index = 0

    @JvmField
    var size = 0

    /**
     * 0 means not started, 1 means inside the pending array, 2 inside lowBits and 3 inside
     * highBits; any other value is rejected.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    var collector: FlowCollector<Any?>? = null

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val sink = p1 as FlowCollector<Any?>?
        return (create(p2 as Continuation<Any?>?, sink) as BitFlowCollector).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        val collector = BitFlowCollector(owner, completion)
        collector.collector = receiver as FlowCollector<Any?>?
        return collector
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        val highBits = owner.highBits
        val base = owner.base
        val lowBits = owner.lowBits
        val sink = collector
        val state = label
        val suspended = COROUTINE_SUSPENDED
        var array: LongArray? = null
        var arraySize = 0
        var arrayIndex = 0
        var lowStart = 0
        var highStart = 0
        when (state.toInt()) {
            0 -> {
                throwOnFailure(result)
                array = owner.pendingValues
                if (array != null) {
                    arraySize = array.size
                }
            }
            1 -> {
                arraySize = size
                val previous = index
                array = values
                throwOnFailure(result)
                arrayIndex = previous + 1
            }
            2 -> {
                val previous = index
                throwOnFailure(result)
                lowStart = previous + 1
            }
            3 -> {
                val previous = index
                throwOnFailure(result)
                highStart = previous + 1
            }
            else -> {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // States 2 and 3 skip the array. In state 1, an arrayIndex equal to arraySize falls
        // through to lowBits starting at bit 0.
        if (state < 2) {
            if (arrayIndex < arraySize) {
                collector = sink
                values = array
                index = arrayIndex
                size = arraySize
                label = 1
                suspend { sink!!.emit(array!![arrayIndex]) }.startCoroutine(this)
                return suspended
            }
        }
        if (state < 3) {
            if (lowBits != 0L) {
                for (bit in lowStart until 64) {
                    if ((lowBits and (1L shl bit)) != 0L) {
                        collector = sink
                        values = null
                        index = bit
                        label = 2
                        suspend { sink!!.emit(base + bit) }.startCoroutine(this)
                        return suspended
                    }
                }
            }
        }
        // Example: base 10, lowBits 0b101 and highBits 0b10 emit 10 and 12, then 75.
        if (highBits == 0L) {
            return Unit
        }
        for (bit in highStart until 64) {
            if (((1L shl bit) and highBits) != 0L) {
                collector = sink
                values = null
                index = bit
                label = 3
                suspend { sink!!.emit(base + bit + 64L) }.startCoroutine(this)
                return suspended
            }
        }
        return Unit
    }
}
