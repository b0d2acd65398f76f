// Merged class: stand-in for the UI runtime's snapshot-id set and for the owner SuspendWrapperContinuation re-enters.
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

    /** The function's body is not in the first commit: a frame re-entering it finishes with its resumed value. */
    fun handle(handle: StateHandle?, spec: SpecHandle?, frame: SuspendWrapperContinuation): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}

class StateHandle

class SpecHandle
