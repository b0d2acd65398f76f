// Stand-ins for the suspend functions whose frames ContinuationWrapper (WrapperFrameOwner.resumeFrame) and StateMachineFrame
// (StateMachine.runStates) are, and for the types of those frames' fields (vi0, Anchor): a resumed frame
// re-enters its function, which finishes with the value the frame was resumed with.
package unnamed

class WrapperFrameOwner {
    /** A frame re-entering this finishes with the value it was resumed with. */
    fun resumeFrame(frame: ContinuationWrapper): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}

class vi0

class Anchor

object StateMachine {
    /** A frame re-entering this finishes with the value it was resumed with. */
    @JvmStatic
    fun runStates(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, frame: StateMachineFrame): Any? {
        frame.label = frame.label and Int.MAX_VALUE
        return frame.result
    }
}
