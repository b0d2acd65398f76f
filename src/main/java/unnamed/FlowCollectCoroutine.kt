/*
 * Runs one of two bodies picked by the constructor: isMulti is the tag, and collector holds either
 * a suspend lambda or a QueueProcessor. On the queue path, the finally clears the processor's
 * current however the loop ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class FlowCollectCoroutine private constructor(
    val isMulti: Byte,
    val upstream: Job?,
    val collector: Any
) {
    constructor(upstream: Job, collector: suspend (CoroutineScope) -> Unit) : this(0, upstream, collector)

    constructor(processor: QueueProcessor) : this(1, null, processor)

    suspend fun invokeSuspend(value: CoroutineScope) {
        if (isMulti.toInt() == 0) {
            // Waits for the upstream to finish, then runs the collector
            upstream!!.join()
            @Suppress("UNCHECKED_CAST")
            (collector as suspend (CoroutineScope) -> Unit)(value)
        } else {
            // Drains the processor's queue while the scope stays active
            val processor = collector as QueueProcessor
            try {
                // Activity is checked before each take, so an item already taken is processed
                // before the check runs again.
                while (value.coroutineContext.isActive) {
                    val item = processor.queue.take()
                    processor.process(item)
                }
            } finally {
                processor.current = null
            }
        }
    }
}
