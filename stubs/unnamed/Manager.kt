// Stand-in for an observation manager: which channels watch which hubs, until unregistered or disposed.
package unnamed

import kotlinx.coroutines.channels.SendChannel

open class Manager {
    private val watched = HashMap<SendChannel<Any?>, Hub>()

    fun register(channel: SendChannel<Any?>, hub: Hub) {
        synchronized(watched) { watched[channel] = hub }
        hub.watchers.add(channel)
    }

    fun unregister(channel: SendChannel<Any?>) {
        synchronized(watched) { watched.remove(channel) }?.watchers?.remove(channel)
    }

    fun dispose() {
        for (channel in synchronized(watched) { watched.keys.toList() }) unregister(channel)
    }

    /** Role of ProcessingTask: the composable it restarts, overridden by each manager that has one. */
    open fun process(config: Host?, source: Chain?, dispatcher: Dispatcher?, enabled: Boolean, timeoutMs: Long, state: ProcessState?, changed: Int): Unit =
        throw UnsupportedOperationException("process is not overridden")
}
