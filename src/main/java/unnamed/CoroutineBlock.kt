/*
 * Implements a FlowCollector that behaves in one of four ways, chosen by the state byte. Mode 0
 * forwards only values that differ from the last one forwarded. Mode 1 stops collection on the
 * first value that passes a predicate. Mode 2 keeps a list of active interactions and publishes
 * them as flags. Any other mode counts presses and invalidates drawing when the pressed state
 * flips. Each constructor fixes the mode together with the kinds of objects that emit later casts
 * collector and delegate to.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CoroutineBlock : FlowCollector<Any?> {

    /**
     * Picks the branch of emit: 0 forwards distinct values, 1 stops on a predicate, 2 keeps the
     * interaction bit set, and any other value counts presses.
     */
    val state: Byte
    /**
     * Holds the mutable side state for the active mode: a StateHolder in modes 0 and 1, an
     * ObjectList in mode 2 and an IntHolder otherwise.
     */
    val collector: Any?
    val delegate: Any?

    constructor(owner: DistinctFlow, holder: StateHolder, flow: FlowCollector<Any?>) {
        state = 0
        this.collector = holder
        this.delegate = flow
    }

    /**
     * The caller must pass a collector and delegate that match the casts of the chosen mode, or
     * emit throws ClassCastException.
     */
    constructor(predicate: Any?, collector: Any?, typeToken: Byte) {
        state = typeToken
        this.collector = predicate
        this.delegate = collector
    }

    constructor(predicate: suspend (Any?) -> Boolean, holder: StateHolder) {
        state = 1
        this.delegate = predicate
        this.collector = holder
    }

    override suspend fun emit(value: Any?) {
        when (state.toInt()) {
            0 -> {
                // Forwards only values that differ from the previously forwarded one
                val holder = collector as StateHolder
                val current = holder.value
                // The NO_VALUE sentinel lets the first value through. For the sequence 1, 1, 2,
                // the collector forwards 1 and 2, comparing with equals.
                if (current === CoreSupport.NO_VALUE || current != value) {
                    holder.value = value
                    val flow = delegate as FlowCollector<Any?>
                    flow.emit(value)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = delegate as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (collector as StateHolder).value = value
                    // Collection ends by throwing, and the matched value is left in the holder.
                    throw FlowAbortException(this)
                }
            }
            2 -> {
                // Tracks the active interactions and publishes them as a bit set
                val interaction = value as Interaction
                val node = delegate as InteractionStateOwner
                val active = collector as ObjectList
                // A start event is added to the list, and an end event removes the start it refers
                // to. Any other interaction leaves the list unchanged, but the flags are still
                // recomputed.
                if (interaction !is HoverEnter && interaction !is FocusStart && interaction !is PressStart) {
                    if (interaction is HoverExit) {
                        active.remove(interaction.start)
                    } else if (interaction is FocusEnd) {
                        active.remove(interaction.start)
                    } else if (interaction is PressRelease) {
                        active.remove(interaction.start)
                    } else if (interaction is PressCancel) {
                        active.remove(interaction.start)
                    }
                } else {
                    active.add(interaction)
                }
                val items = active.items
                val count = active.size
                // The flags are rebuilt from the whole list on each emit, with focus as 1, hover
                // as 2 and press as 4. An active hover plus an active press gives 6.
                var flags = 0
                for (index in 0 until count) {
                    val item = items[index] as Interaction
                    if (item is HoverEnter) {
                        flags = flags or 2
                    } else if (item is FocusStart) {
                        flags = flags or 1
                    } else if (item is PressStart) {
                        flags = flags or 4
                    }
                }
                node.state.setFlags(flags)
            }
            else -> {
                val interaction = value as Interaction
                val pressCount = collector as IntHolder
                if (interaction is PressStart) {
                    pressCount.value++
                } else if (interaction is PressRelease) {
                    pressCount.value--
                } else if (interaction is PressCancel) {
                    pressCount.value--
                }
                // Two PressStart events followed by one PressRelease leave the count at 1, so the
                // node stays pressed.
                val pressed = pressCount.value > 0
                val node = delegate as PressStateNode
                // Drawing is invalidated only when the pressed value actually changes.
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    NodeInvalidation.invalidateDraw(node)
                }
            }
        }
    }
}
