// Merged class: stand-in for the UI runtime's snapshot-id set (base, lowBits, highBits, pendingValues) and for the
// owner of the suspend function handle whose frame SuspendWrapperContinuation is, with the types of its parameters
// (StateHandle, SpecHandle).
package unnamed

class Owner {
    @JvmField
    val base: Long

    @JvmField
    val lowBits: Long

    @JvmField
    val highBits: Long

    @JvmField
    val pendingValues: LongArray?

    constructor(base: Long, lowBits: Long, highBits: Long, pendingValues: LongArray?) {
        this.base = base
        this.lowBits = lowBits
        this.highBits = highBits
        this.pendingValues = pendingValues
    }

    /** A frame re-entering this finishes with the value it was resumed with. */
    fun handle(handle: StateHandle?, spec: SpecHandle?, frame: SuspendWrapperContinuation): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}

class StateHandle

class SpecHandle
