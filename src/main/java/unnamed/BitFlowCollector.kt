package unnamed

/**
 * Emits the owner's values one at a time: first the pending array, then the set bits
 * of the low word, then the set bits of the high word.
 */
class BitFlowCollector(
    @JvmField val owner: Owner,
    completion: Resumable?
) : BaseSuspend(completion), BinaryFunction {
    @JvmField
    var values: LongArray? = null

    @JvmField
    var index = 0

    @JvmField
    var size = 0

    /**
     * 0 means not started. 1, 2 and 3 mean suspended after an emit from the pending array, the low
     * word or the high word. Any other value fails.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    var context: Resumable? = null

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val sink = p1 as ValueSink?
        return (create(p2 as Resumable?, sink) as BitFlowCollector).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Resumable?, receiver: Any?): Resumable {
        val collector = BitFlowCollector(owner, completion)
        collector.context = receiver as Resumable?
        return collector
    }

    /**
     * A resume continues one past the saved index within the phase that suspended, and later
     * phases start from zero. For example, with base 100, low word 0b101 and high word 0b10, it
     * emits 100, then 102, then 100 + 1 + 64 = 165.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        val highBits = owner.highBits
        val base = owner.base
        val lowBits = owner.lowBits
        val sink = context as ValueSink?
        val state = label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var array: LongArray? = null
        var arraySize = 0
        var arrayIndex = 0
        var lowStart = 0
        var highStart = 0
        when (state.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                array = owner.pendingValues
                // A null pending array leaves arraySize at 0, so the array phase emits nothing.
                if (array != null) {
                    arraySize = array.size
                }
            }
            1 -> {
                arraySize = size
                val previous = index
                array = values
                ResultChecks.throwOnFailure(result)
                arrayIndex = previous + 1
            }
            2 -> {
                val previous = index
                ResultChecks.throwOnFailure(result)
                lowStart = previous + 1
            }
            3 -> {
                val previous = index
                ResultChecks.throwOnFailure(result)
                highStart = previous + 1
            }
            else -> {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Only states 0 and 1 still have array entries left to emit.
        if (state < 2) {
            if (arrayIndex < arraySize) {
                context = sink
                values = array
                index = arrayIndex
                size = arraySize
                label = 1
                sink!!.emit(array!![arrayIndex], this)
                return suspended
            }
        }
        if (state < 3) {
            // A zero low word skips its bit scan entirely.
            if (lowBits != 0L) {
                for (bit in lowStart until 64) {
                    if ((lowBits and (1L shl bit)) != 0L) {
                        context = sink
                        values = null
                        index = bit
                        label = 2
                        sink!!.emit(base + bit, this)
                        return suspended
                    }
                }
            }
        }
        // A zero high word ends the flow once the earlier phases are done.
        if (highBits == 0L) {
            return UnitValue.INSTANCE
        }
        for (bit in highStart until 64) {
            if (((1L shl bit) and highBits) != 0L) {
                context = sink
                values = null
                index = bit
                label = 3
                // High-word bits map to values 64 above the low word's range.
                sink!!.emit(base + bit + 64L, this)
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
