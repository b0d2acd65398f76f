// Stand-ins for the functions whose frames ContinuationWrapper and SuspendingContinuation2 are (bodies not in the commit).
package unnamed

class bj0 {
    /** A frame re-entering this finishes with the value it was resumed with. */
    fun J0(frame: ContinuationWrapper): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}

class vi0

class Anchor

object StateMachine {
    /** A frame re-entering this finishes with the value it was resumed with. */
    @JvmStatic
    fun runStates(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, frame: SuspendingContinuation2): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}
