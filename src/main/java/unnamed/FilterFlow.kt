/*
 * Forwards values in one of two modes fixed by the constructor, keeping mode-specific objects in
 * untyped fields. Mode 0 acts like dropWhile: values the predicate accepts are dropped until one
 * is rejected, which sets the flag. Mode 1 passes each value to emitInContext with the stored
 * context and its token.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow private constructor(
    val mode: Byte,
    val context: Any,
    val lock: Any,
    val predicate: Any,
) : FlowCollector<Any?> {
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) : this(
        1,
        context,
        contextToken(context),
        EmitBlock(downstream, null, 17)
    )

    constructor(flag: BooleanFlag, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(0, flag, downstream, predicate)

    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            val downstream = lock as FlowCollector<Any?>
            val flag = context as BooleanFlag
            // The flag comes from the caller, so it can already be set and skip the predicate.
            if (!flag.value) {
                @Suppress("UNCHECKED_CAST")
                val skip = predicate as suspend (Any?) -> Boolean
                if (skip(value)) {
                    return
                }
                flag.value = true
            }
            downstream.emit(value)
        } else {
            emitInContext(context as CoroutineContext, value, lock, predicate as EmitBlock)
        }
    }
}
