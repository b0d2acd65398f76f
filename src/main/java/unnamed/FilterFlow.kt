package unnamed

class FilterFlow private constructor(
    val mode: Byte,
    val context: Any,
    val lock: Any,
    val predicate: Any,
) : ValueCollector<Any?> {
    /**
     * Mode 1 sends each value through emitInContext with the context, its token and the emit
     * block.
     */
    constructor(downstream: ValueCollector<Any?>, context: TaskContext) : this(
        1,
        context,
        contextToken(context),
        EmitBlock(downstream, null, 17)
    )

    /**
     * Mode 0 drops leading values while skip returns true, then passes every value after that.
     */
    constructor(flag: BooleanFlag, downstream: ValueCollector<Any?>, predicate: SkipCondition) :
        this(0, flag, downstream, predicate)

    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            val downstream = lock as ValueCollector<Any?>
            val flag = context as BooleanFlag
            if (!flag.value) {
                @Suppress("UNCHECKED_CAST")
                val skip = predicate as suspend (Any?) -> Boolean
                if (skip(value)) {
                    return
                }
                // The flag is set once, so skip is never called for any later value.
                flag.value = true
            }
            downstream.emit(value)
        } else {
            emitInContext(context as TaskContext, value, lock, predicate as EmitBlock)
        }
    }
}
