// Stand-ins for the coroutines and UI libraries' flow internals that the flow operators in package unnamed use.
package unnamed

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

/** Thrown by a collector to stop its flow early; owner tells which collector asked. */
class FlowAbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Passes on each upstream value that differs from the one passed before. */
class DistinctFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(CoroutineBlock(this, StateHolder(CoreSupport.NO_VALUE), collector))
}

/** The emit block of an undispatched context collector: hands the value to downstream. */
class EmitBlock(private val downstream: FlowCollector<Any?>, completion: Continuation<Any?>?, kind: Int) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = downstream.emit(value)
}

/** The number of thread-context elements of context, which an emit in that context restores. */
fun contextToken(context: CoroutineContext): Any = context.fold(0) { count, element ->
    if (element is ThreadContextElement<*>) count + 1 else count
}

/** Runs block with value in context. */
suspend fun emitInContext(context: CoroutineContext, value: Any?, token: Any, block: EmitBlock) =
    withContext(context) { block(value) }

class BooleanFlag {
    @JvmField
    var value = false
}

class IntHolder {
    @JvmField
    var value = 0
}

/** A growable list that exposes its backing array. */
class ObjectList {
    @JvmField
    var items = arrayOfNulls<Any?>(4)

    @JvmField
    var size = 0

    fun add(element: Any?) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = element
    }

    fun remove(element: Any?): Boolean {
        val index = (0 until size).firstOrNull { items[it] == element } ?: return false
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return true
    }
}

/** A node publishing its active interactions as flags (focus 1, hover 2, press 4). */
class InteractionStateOwner {
    @JvmField
    val state = InteractionFlags()
}

class InteractionFlags {
    @JvmField
    var flags = 0

    fun setFlags(value: Int) {
        flags = value
    }
}

/** A node drawn pressed or not; drawInvalidations counts the redraws asked for. */
open class PressStateNode {
    @JvmField
    var pressed = false

    @JvmField
    var drawInvalidations = 0
}

object NodeInvalidation {
    fun invalidateDraw(node: PressStateNode) {
        node.drawInvalidations++
    }
}

class DurationLike(@JvmField val bits: Long)

class Ticker(@JvmField val duration: DurationLike) : Interaction

/** A processor fed through queue; current is the item being processed. */
abstract class QueueProcessor {
    @JvmField
    val queue = LinkedBlockingQueue<Any?>()

    @JvmField
    var current: Any? = null

    abstract fun process(item: Any?)
}

/** Holds a suspending handler of a scope and an offset. */
class HandlerOwner(@JvmField val handler: Function3<Any?, Any?, Any?, Any?>)

class DispatchOwner(@JvmField val dispatcher: SwapDispatcher)

fun interface SwapDispatcher {
    suspend fun dispatch(firstDelayMillis: Long, secondDelayMillis: Long)
}

/** An observed value: each change signals the channels watching it. */
class Hub(initial: Any?) {
    @JvmField
    val watchers = CopyOnWriteArraySet<SendChannel<Any?>>()

    var value: Any? = initial
        set(value) {
            field = value
            for (channel in watchers) channel.trySend(Unit)
        }
}

/** Reads hub values for a channel, registering the channel with manager to hear of changes. */
class ObserverHolder(kind: Byte, flag: Boolean) {
    @JvmField
    var manager: Any? = null

    fun readValue(channel: SendChannel<Any?>, hub: Hub): Any? {
        (manager as Manager).register(channel, hub)
        return hub.value
    }
}

class DefaultManager : Manager()
