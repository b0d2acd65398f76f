// Stand-in for the UI library's mutable interaction source: a hot stream of interactions that emit feeds.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class InteractionSink {
    @JvmField
    val stream = MutableSharedFlow<Any?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun emit(interaction: Any?) = stream.emit(interaction)

    fun tryEmit(interaction: Any?): Boolean = stream.tryEmit(interaction)
}
