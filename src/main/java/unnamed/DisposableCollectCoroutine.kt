/*
 * Streams hub values to the collector via an ObserverHolder, passing the channel to every read and
 * emitting the first read unconditionally. The holder gets a DefaultManager before anything else;
 * whenever collection ends, by cancellation or an error, the manager unregisters the channel, is
 * disposed and is removed from the holder.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class DisposableCollectCoroutine(
    val hub: Hub
) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        val holder = ObserverHolder(18.toByte(), false)
        holder.manager = DefaultManager()
        val channel = Channel<Any?>(1)
        try {
            var current = holder.readValue(channel, hub)
            collector.emit(current)
            // Re-reads on every channel signal and emits only changed values
            while (true) {
                channel.receive()
                val next = holder.readValue(channel, hub)
                // Compared with equals, so a new but equal value is not emitted.
                if (next != current) {
                    collector.emit(next)
                    current = next
                }
            }
        } finally {
            val manager = holder.manager as Manager?
            manager?.unregister(channel)
            val active = holder.manager as Manager?
            if (active == null) {
                Logger.illegalState("Called dispose on a manager that has been disposed of")
            }
            active!!.dispose()
            holder.manager = null
        }
    }
}
